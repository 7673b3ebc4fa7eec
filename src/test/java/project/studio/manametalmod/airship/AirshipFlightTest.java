/*
 * Covers an assembled ship in the air: its structure reaching the client, the helm, flight under
 * the pilot's controls, the brake, riders on the deck, cannon fire, and steering from a key bound
 * to a mouse button. Controls take the path fly gives them: the client's copy sends a flags byte
 * through AirshipNetwork, and the server ship applies it on the ticks that follow. Without engines
 * the ship moves forward 0.15 a tick.
 */
package project.studio.manametalmod.airship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

/** The ship's structure on the client, its helm, its flight, its brake, its riders and its cannons. */
public class AirshipFlightTest extends AirshipTestBase {
    /** A hostile mob that stands where it is put. */
    public static class Target extends EntityMob {
        public Target(World world) {
            super(world);
        }
    }

    @Test
    public void theStructureReachesTheClientInChunks() throws Exception {
        EntityPlayerMP owner = buildShip(true, -2, 0, 2, AirshipCore.chest);
        // A stack whose tag does not compress, so the structure needs more than one message.
        byte[] noise = new byte[40000];
        // A fixed seed keeps the 40000 random bytes the same on every run, and random bytes barely
        // compress.
        new Random(4).nextBytes(noise);
        ItemStack stack = new ItemStack(Items.field_151045_i, 5);
        stack.func_77982_d(new NBTTagCompound());
        // The tag carries the noise; a copy of the stack then goes into slot 7, leaving stack
        // itself to compare with what reaches the client.
        stack.func_77978_p().func_74773_a("Noise", noise);
        ((TileEntityAirshipChest) world.func_147438_o(cx - 2, cy, cz + 2)).func_70299_a(7, stack.func_77946_l());
        EntityAirship airship = assemble(owner);
        // There are more compressed bytes than one chunk holds, so the client must join several
        // messages.
        assertTrue(airship.getCompressedStructureData().length > AirshipNetwork.CHUNK_SIZE);

        EntityAirship copy = onClient(airship);
        assertEquals(29, copy.getStructure().getBlockCount());
        assertEquals(AirshipCore.helm, copy.getStructure().getBlockData(0, 0, 2).getBlock());
        ItemStack carried = copy.getChestInventory(copy.getStructure().indexOfBlock(-2, 0, 2)).func_70301_a(7);
        assertEquals(stack.toString(), carried.toString());
        assertTrue(java.util.Arrays.equals(noise, carried.func_77978_p().func_74770_j("Noise")));
    }

    @Test
    public void theOwnerTakesAndLeavesTheHelm() {
        EntityPlayerMP owner = buildShip(true);
        EntityAirship airship = assemble(owner);
        EntityPlayerMP other = player(cx + 1.5D, cy, cz - 1.5D);
        // The non-owner's use-click is still consumed and returns true, while the helm stays free.
        assertTrue(useClick(other, 0, 0, 2));
        assertEquals("MMM.info.Airship.NotOwner", lastChat(other));
        assertEquals(-1, airship.getPilotEntityId());

        Minecraft.func_71410_x().join(owner);
        assertTrue(useClick(owner, 0, 0, 2));
        assertEquals(owner.func_145782_y(), airship.getPilotEntityId());
        assertEquals(owner.func_145782_y(), onClient(airship).getPilotEntityId());
        // Sneaking at the helm sends the release.
        AirshipNetwork.requestPilotRelease(onClient(airship));
        server.tick();
        assertEquals(-1, airship.getPilotEntityId());
    }

    @Test
    public void thePilotTurnsClimbsAndMovesFasterWithEnginesUntilTerrainBlocks() {
        EntityPlayerMP owner = buildShip(true, -2, 0, -2, AirshipCore.engine);
        EntityAirship airship = takeHelm(owner);
        // One engine scales the engineless 0.15 a tick by 1.3, so four ticks forward move the ship
        // 4 times 0.195, which is 0.78.
        double speed = 0.15D * 1.3D;
        fly(airship, AirshipControlManager.FORWARD, 4);
        assertEquals(cz + 4 * speed, airship.field_70161_v, 1.0E-6D);
        // The pilot stands on the deck and goes with it.
        assertEquals(cz - 1.5D + 4 * speed, owner.field_70161_v, 1.0E-6D);
        fly(airship, AirshipControlManager.ASCEND, 5);
        // Climbing scales the same way: 5 ticks at 0.12 times 1.3 raise the ship 0.78.
        assertEquals(cy + 5 * 0.12D * 1.3D, airship.field_70163_u, 1.0E-6D);
        fly(airship, AirshipControlManager.TURN_RIGHT, 10);
        // Ten ticks of turning give 15 degrees, 1.5 a tick, and ten ticks the other way undo it.
        assertEquals(15.0F, airship.getCollisionYaw(), 1.0E-4F);
        fly(airship, AirshipControlManager.TURN_LEFT, 10);
        assertEquals(0.0F, airship.getCollisionYaw(), 1.0E-4F);

        // A wall two blocks ahead of the helm row stops the ship short of it.
        double front = airship.field_70161_v + 3.0D;
        // front is the ship's z plus 3; the wall fills the block row at floor(front) + 1, from
        // local x -3 to 3 and from two below to two above the ship's y.
        for (int x = -3; x <= 3; x++) {
            for (int y = -2; y <= 2; y++) world.func_147449_b(cx + x, (int) Math.floor(airship.field_70163_u) + y, (int) Math.floor(front) + 1, Blocks.field_150348_b);
        }
        fly(airship, AirshipControlManager.FORWARD, 20);
        // The ship stops with that front no further than the wall's face, and less than one tick's
        // travel, 0.195, short of it.
        assertTrue(airship.field_70161_v + 3.0D <= Math.floor(front) + 1);
        assertTrue(airship.field_70161_v + 3.0D > Math.floor(front) + 1 - speed);
    }

    @Test
    public void theBrakeHoldsTheShip() {
        EntityPlayerMP owner = buildShip(true);
        EntityAirship airship = takeHelm(owner);
        actionCooldown();
        assertTrue(useClick(owner, -1, 0, 2));
        assertTrue(airship.isBrakeEngaged());
        assertEquals("MMM.info.Airship.BrakeOn", lastChat(owner));
        fly(airship, AirshipControlManager.FORWARD, 5);
        assertEquals(cz, airship.field_70161_v, 0.0D);
    }

    @Test
    public void aRiderIsCarriedByTheDeckAndStandsOnShipBlocks() {
        EntityPlayerMP owner = buildShip(true);
        EntityAirship airship = takeHelm(owner);
        EntityPlayerMP rider = player(cx + 1.5D, cy, cz - 0.5D);
        // The rider's login left the client playing the rider; this hands it back to the owner,
        // the pilot.
        Minecraft.func_71410_x().join(owner);
        fly(airship, AirshipControlManager.FORWARD, 4);
        // Without an engine the deck carries the rider 0.15 a tick, so four ticks move it 0.6.
        assertEquals(cz - 0.5D + 4 * 0.15D, rider.field_70161_v, 1.0E-6D);
        assertEquals(cy, rider.field_70163_u, 1.0E-6D);
        // Falling onto the deck, the rider stops on it: the world's collision boxes include the ship's.
        rider.func_70107_b(rider.field_70165_t, cy + 1.0D, rider.field_70161_v);
        // Dropped one block above the deck and moved three down, the rider stops on the top of the
        // deck at cy.
        rider.func_70091_d(0.0D, -3.0D, 0.0D);
        assertEquals(cy, rider.field_70163_u, 1.0E-6D);
        assertTrue(rider.field_70122_E);
        assertTrue(world.func_72829_c(airship.field_70121_D));
        // A rider who steps past the deck's edge is carried for three more ticks, and then no longer.
        rider.func_70107_b(cx + 3.45D, cy, rider.field_70161_v);
        // z is taken after the move: the deck ends at cx + 3, so the rider now stands 0.45 past
        // its edge.
        double z = rider.field_70161_v;
        fly(airship, AirshipControlManager.FORWARD, 10);
        // Only 3 of the 10 ticks carry the rider, which adds 0.45 of travel.
        assertEquals(z + 3 * 0.15D, rider.field_70161_v, 1.0E-6D);
    }

    @Test
    public void cannonsFireAtAMobBelow() {
        // The cannon hangs below the deck at local -2, -2, 0, and the mob stands 10 blocks
        // directly under it.
        EntityPlayerMP owner = buildShip(true, -2, -2, 0, AirshipCore.cannon);
        Target mob = new Target(world);
        mob.func_70107_b(cx - 1.5D, cy - 12, cz + 0.5D);
        world.func_72838_d(mob);
        assemble(owner);
        ticks(20);
        assertEquals(0.0F, mob.func_110143_aJ(), 0.0F);
        assertFalse(mob.func_70089_S());
    }

    /** LWJGL's input can't be created on these machines, so the state it would read is set in it. */
    private static void lwjglInput(boolean created, int heldButton) throws Exception {
        // One byte per mouse button, with 1 marking the held one.
        ByteBuffer buttons = ByteBuffer.allocate(3);
        if (heldButton >= 0) buttons.put(heldButton, (byte) 1);
        Object[] state = {Keyboard.class, "created", created, Mouse.class, "created", created,
            Mouse.class, "buttonCount", 3, Mouse.class, "buttons", buttons};
        for (int i = 0; i < state.length; i += 3) {
            Field field = ((Class<?>) state[i]).getDeclaredField((String) state[i + 1]);
            field.setAccessible(true);
            field.set(null, state[i + 2]);
        }
    }

    @Test
    public void aMouseBoundSteeringKeySteers() throws Exception {
        EntityPlayerMP owner = buildShip(true);
        EntityAirship airship = takeHelm(owner);
        GameSettings settings = Minecraft.func_71410_x().field_71474_y;
        KeyBinding forward = settings.field_74351_w;
        // Forward is bound to the middle mouse button (code -98), held through a client tick.
        settings.field_74351_w = new KeyBinding("key.forward", -98, "key.categories.movement");
        try {
            lwjglInput(true, 2);
            Thread.sleep(6L);
            // Ends a client tick while the button is held; after that, the held forward reaches
            // the ship.
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        } finally {
            settings.field_74351_w = forward;
            lwjglInput(false, -1);
        }
        ticks(4);
        // Four ticks at 0.15 give 0.6, the same as four ticks of forward sent by fly.
        assertEquals(cz + 4 * 0.15D, airship.field_70161_v, 1.0E-6D);
    }
}
