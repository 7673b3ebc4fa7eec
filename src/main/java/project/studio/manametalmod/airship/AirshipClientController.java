/*
 * Handles the client side of piloting an airship: it registers four extra keys, turns use clicks
 * on airship control blocks into requests to the server, and sends the pilot's movement flags each
 * tick. The flags are one bit per key: forward 1, back 2, left 4, right 8, ascend 16, descend 32,
 * turn left 64 and turn right 128. While piloting, key events clear the vanilla key state so the
 * player does not move, and sneak asks the server for release. Each tick samples the physical keys
 * and sends the flags when they or the airship change, or every 5 ticks otherwise, and sends zero
 * flags when piloting stops.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.MouseEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public final class AirshipClientController
{
   public static final AirshipClientController INSTANCE = new AirshipClientController();

   private static final double INTERACTION_RANGE = 5.0D;

   /**
    * The four extra keys default to the up, down, left and right arrow keys.
    */
   private final KeyBinding ascend = new KeyBinding("key.manametalmod.airshipAscend", 200,
         "key.manametalmod");

   private final KeyBinding descend = new KeyBinding("key.manametalmod.airshipDescend", 208,
         "key.manametalmod");

   private final KeyBinding turnLeft = new KeyBinding("key.manametalmod.airshipTurnLeft", 203,
         "key.manametalmod");

   private final KeyBinding turnRight = new KeyBinding("key.manametalmod.airshipTurnRight", 205,
         "key.manametalmod");

   /**
    * Increased before every control packet, so each packet carries a new number.
    */
   private int sequence;

   /**
    * Ticks left before unchanged flags are sent again.
    */
   private int sendDelay;

   private byte lastFlags;

   /**
    * Entity id of the airship last sent flags, or -1 when none.
    */
   private int lastAirshipId = -1;

   /**
    * Airship whose release was requested; while it still names this player as pilot, no flags are
    * sent to it.
    */
   private int releaseRequestedAirshipId = -1;

   private byte capturedFlags;

   /**
    * Remembers that the use key was already handled, so the tick handler does not fire the same
    * press a second time.
    */
   private boolean useWasDown;

   private AirshipClientController()
   {
   }

   public void registerKeys()
   {
      ClientRegistry.registerKeyBinding(this.ascend);
      ClientRegistry.registerKeyBinding(this.descend);
      ClientRegistry.registerKeyBinding(this.turnLeft);
      ClientRegistry.registerKeyBinding(this.turnRight);
   }

   @SubscribeEvent(priority = EventPriority.HIGHEST)
   public void onMouse(MouseEvent event)
   {
      Minecraft minecraft = Minecraft.func_71410_x();
      // Key bindings store mouse buttons as button minus 100, so the event button is shifted the
      // same way before comparing it with the use key.
      if (event.buttonstate
            && minecraft.field_71462_r == null
            && minecraft.field_71439_g != null
            && event.button - 100 == minecraft.field_71474_y.field_74313_G.func_151463_i())
      {
         if (this.tryUseControl(minecraft.field_71439_g))
         {
            this.useWasDown = true;
            // Cancelling the event keeps the vanilla use action from running as well.
            event.setCanceled(true);
         }
      }
   }

   @SubscribeEvent(priority = EventPriority.HIGHEST)
   public void onKeyInput(InputEvent.KeyInputEvent event)
   {
      Minecraft minecraft = Minecraft.func_71410_x();
      EntityAirship airship = findPilotedAirship(minecraft, minecraft.field_71439_g);
      if (airship == null || minecraft.field_71462_r != null)
      {
         this.capturedFlags = 0;
         return;
      }
      int key = Keyboard.getEventKey();
      boolean pressed = Keyboard.getEventKeyState();
      // Sneak sends zero flags first, then asks for release, then clears all pressed vanilla keys.
      if (pressed && key == minecraft.field_71474_y.field_74311_E.func_151463_i())
      {
         this.releaseRequestedAirshipId = airship.func_145782_y();
         this.capturedFlags = 0;
         AirshipNetwork.sendControl(airship, ++this.sequence, (byte)0);
         AirshipNetwork.requestPilotRelease(airship);
         KeyBinding.func_74506_a();
         return;
      }
      // Each call updates only the bit whose binding matches the event key; the tick handler later
      // rebuilds capturedFlags from the physical key state.
      this.capture(key, minecraft.field_71474_y.field_74351_w, (byte)1, pressed);
      this.capture(key, minecraft.field_71474_y.field_74368_y, (byte)2, pressed);
      this.capture(key, minecraft.field_71474_y.field_74370_x, (byte)4, pressed);
      this.capture(key, minecraft.field_71474_y.field_74366_z, (byte)8, pressed);
      this.capture(key, this.ascend, (byte)16, pressed);
      this.capture(key, this.descend, (byte)32, pressed);
      this.capture(key, this.turnLeft, (byte)64, pressed);
      // The byte -128 is the top bit, 0x80.
      this.capture(key, this.turnRight, (byte)-128, pressed);
      KeyBinding.func_74506_a();
   }

   @SubscribeEvent
   public void onClientTick(TickEvent.ClientTickEvent event)
   {
      if (event.phase != TickEvent.Phase.END)
      {
         return;
      }
      Minecraft minecraft = Minecraft.func_71410_x();
      // Acts only on the tick the use key goes from up to down, and only with no screen open.
      boolean useDown = isKeyDown(minecraft.field_71474_y.field_74313_G);
      if (useDown && !this.useWasDown && minecraft.field_71462_r == null && minecraft.field_71439_g != null)
      {
         this.tryUseControl(minecraft.field_71439_g);
      }
      this.useWasDown = useDown;

      EntityAirship airship = findPilotedAirship(minecraft, minecraft.field_71439_g);
      // When piloting stops or a screen opens, zero flags are sent once to the previous airship
      // and all sending state is reset.
      if (airship == null || minecraft.field_71462_r != null)
      {
         if (this.lastAirshipId >= 0)
         {
            EntityAirship old = findAirship(minecraft, this.lastAirshipId);
            if (old != null)
            {
               AirshipNetwork.sendControl(old, ++this.sequence, (byte)0);
            }
         }
         this.lastAirshipId = -1;
         this.lastFlags = 0;
         this.sendDelay = 0;
         this.capturedFlags = 0;
         this.releaseRequestedAirshipId = -1;
         return;
      }

      // After a release request nothing is sent to that airship, but its id is kept so that
      // piloting again later counts as a change.
      if (this.releaseRequestedAirshipId == airship.func_145782_y())
      {
         this.lastAirshipId = airship.func_145782_y();
         this.lastFlags = 0;
         this.capturedFlags = 0;
         return;
      }
      this.releaseRequestedAirshipId = -1;

      this.samplePhysicalKeys(minecraft);
      byte flags = this.capturedFlags;
      // A send resets the delay to 5, and with unchanged flags it counts down 4, 3, 2, 1, 0, so a
      // repeat is sent on the fifth tick.
      --this.sendDelay;
      if (airship.func_145782_y() != this.lastAirshipId || flags != this.lastFlags || this.sendDelay <= 0)
      {
         AirshipNetwork.sendControl(airship, ++this.sequence, flags);
         this.lastAirshipId = airship.func_145782_y();
         this.lastFlags = flags;
         this.sendDelay = 5;
      }
   }

   private void capture(int eventKey, KeyBinding binding, byte flag, boolean pressed)
   {
      if (eventKey != binding.func_151463_i())
      {
         return;
      }
      if (pressed)
      {
         this.capturedFlags = (byte)(this.capturedFlags | flag);
      }
      else
      {
         this.capturedFlags = (byte)(this.capturedFlags & ~flag);
      }
   }

   private void samplePhysicalKeys(Minecraft minecraft)
   {
      this.capturedFlags = 0;
      this.sample(minecraft.field_71474_y.field_74351_w, (byte)1);
      this.sample(minecraft.field_71474_y.field_74368_y, (byte)2);
      this.sample(minecraft.field_71474_y.field_74370_x, (byte)4);
      this.sample(minecraft.field_71474_y.field_74366_z, (byte)8);
      this.sample(this.ascend, (byte)16);
      this.sample(this.descend, (byte)32);
      this.sample(this.turnLeft, (byte)64);
      this.sample(this.turnRight, (byte)-128);
   }

   private void sample(KeyBinding binding, byte flag)
   {
      if (isKeyDown(binding))
      {
         this.capturedFlags = (byte)(this.capturedFlags | flag);
      }
   }

   private static AirshipRayTraceResult rayTracePlayer(EntityPlayer player)
   {
      Vec3 start = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(),
            player.field_70161_v);
      Vec3 look = player.func_70676_i(1.0F);
      Vec3 end = start.func_72441_c(look.field_72450_a * INTERACTION_RANGE, look.field_72448_b * INTERACTION_RANGE,
            look.field_72449_c * INTERACTION_RANGE);
      AirshipRayTraceResult control = AirshipRayTracer.rayTraceControl(player.field_70170_p, start, end);
      AirshipRayTraceResult block = AirshipRayTracer.rayTrace(player.field_70170_p, start, end);
      // The control hit wins unless the block hit is strictly closer; equal distances go to the
      // control.
      return control != null && (block == null || !(block.getDistanceSq() < control.getDistanceSq())) ? control : block;
   }

   private boolean tryUseControl(EntityPlayer player)
   {
      AirshipRayTraceResult hit = rayTracePlayer(player);
      if (hit == null)
      {
         return false;
      }
      Block block = hit.getBlockData().getBlock();
      if (block == AirshipCore.constructionCore)
      {
         Minecraft.func_71410_x().func_147108_a(new GuiAirshipManagement(hit.getAirship()));
         return true;
      }
      if (block == AirshipCore.helm)
      {
         // Motion is zeroed only when the player is not already the pilot, that is, when taking
         // the helm.
         if (hit.getAirship().getPilotEntityId() != player.func_145782_y())
         {
            stopPlayerMotion(player);
         }
         AirshipNetwork.requestPilotToggle(hit.getAirship());
         return true;
      }
      if (block == AirshipCore.brake)
      {
         AirshipNetwork.requestBrakeToggle(hit.getAirship());
         return true;
      }
      if (block == AirshipCore.chest)
      {
         // The chest is found by its local coordinates; a negative index falls through and reports
         // the click as unhandled.
         int blockIndex = hit.getAirship().getStructure().indexOfBlock(hit.getLocalX(), hit.getLocalY(), hit.getLocalZ());
         if (blockIndex >= 0)
         {
            AirshipNetwork.requestOpenChest(hit.getAirship(), blockIndex);
            return true;
         }
      }
      return false;
   }

   private static void stopPlayerMotion(EntityPlayer player)
   {
      player.field_70159_w = 0.0D;
      player.field_70181_x = 0.0D;
      player.field_70179_y = 0.0D;
      player.field_70143_R = 0.0F;
      KeyBinding.func_74506_a();
   }

   private static boolean isKeyDown(KeyBinding binding)
   {
      int key = binding.func_151463_i();
      if (key < 0)
      {
         // Negative codes are mouse buttons, so -100 maps to button 0.
         int button = key + 100;
         return button >= 0 && Mouse.isButtonDown(button);
      }
      // Only codes 1 to 255 are read from the keyboard; 0 counts as not pressed.
      return key > 0 && key < 256 && Keyboard.isKeyDown(key);
   }

   private static EntityAirship findPilotedAirship(Minecraft minecraft, EntityPlayer player)
   {
      if (minecraft.field_71441_e == null || player == null)
      {
         return null;
      }
      List entities = minecraft.field_71441_e.field_72996_f;
      EntityAirship nearest = null;
      double nearestDistanceSq = Double.MAX_VALUE;
      // If several airships name this player as pilot, the nearest one is chosen.
      for (int i = 0; i < entities.size(); ++i)
      {
         Object value = entities.get(i);
         if (value instanceof EntityAirship && ((EntityAirship)value).getPilotEntityId() == player.func_145782_y())
         {
            EntityAirship airship = (EntityAirship)value;
            double distanceSq = player.func_70068_e(airship);
            if (nearest == null || distanceSq < nearestDistanceSq)
            {
               nearest = airship;
               nearestDistanceSq = distanceSq;
            }
         }
      }
      return nearest;
   }

   private static EntityAirship findAirship(Minecraft minecraft, int entityId)
   {
      if (minecraft.field_71441_e == null)
      {
         return null;
      }
      // Looks the id up in the client world and returns it only if it is still an airship.
      Object entity = minecraft.field_71441_e.func_73045_a(entityId);
      return entity instanceof EntityAirship ? (EntityAirship)entity : null;
   }
}
