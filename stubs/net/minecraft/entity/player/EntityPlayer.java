package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/** Stand-in for Minecraft's player. Chat sent to the player is kept so it can be read. */
public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    private final GameProfile profile;
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final List<IChatComponent> chat = new ArrayList<IChatComponent>();
    private boolean sneaking;
    /** openContainer */
    public Container field_71070_bA;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.entityUniqueID = profile.getId();
    }

    /** getGameProfile */
    public GameProfile func_146103_bH() {
        return profile;
    }

    @Override
    public String func_70005_c_() {
        return profile.getName();
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        chat.add(message);
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return permissionLevel <= 0;
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** setSneaking */
    public void func_70095_a(boolean value) {
        sneaking = value;
    }

    /** getCurrentEquippedItem */
    public ItemStack func_71045_bC() {
        return field_71071_by.func_70448_g();
    }

    /** Opens the screen with this id through the registered handler; the client shows it when it plays this player. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler();
        EntityPlayer client = clientPlayer();
        if (handler == null || client == null) return;
        Object screen = handler.getClientGuiElement(id, client, client.field_70170_p, x, y, z);
        client.show(screen, field_71070_bA != null ? field_71070_bA.field_75152_c : 0);
    }

    /** The client's player shows the screen; a container screen's container is its open one, under the server's window id. */
    void show(Object screen, int windowId) {
        if (screen instanceof GuiContainer) {
            field_71070_bA = ((GuiContainer) screen).field_147002_h;
            field_71070_bA.field_75152_c = windowId;
        }
        Minecraft.func_71410_x().func_147108_a((GuiScreen) screen);
    }

    /** displayGUIChest: only a server player opens a chest */
    public void func_71007_a(IInventory inventory) {
    }

    /** dropPlayerItemWithRandomChoice: the stack dropped in front of the player */
    public EntityItem func_71019_a(ItemStack stack, boolean randomly) {
        if (stack == null || stack.field_77994_a == 0) return null;
        // The random flag is ignored, with no throw motion or pickup delay, unlike Minecraft.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** closeScreen */
    public void func_71053_j() {
        if (field_71070_bA != null) field_71070_bA.func_75134_a(this);
        // Set to null here; Minecraft falls back to the inventory container.
        field_71070_bA = null;
    }

    private ItemStack itemInUse;
    private int itemInUseCount;

    /** Forge's getDefaultEyeHeight: the client's player has its eyes this far above its position */
    public float getDefaultEyeHeight() {
        return 0.12F;
    }

    /** setItemInUse: the held stack is used for the given ticks, then finished */
    public void func_71008_a(ItemStack stack, int duration) {
        if (stack != func_71045_bC()) return;
        itemInUse = stack;
        itemInUseCount = duration;
    }

    /** isUsingItem */
    public boolean func_71039_bw() {
        return itemInUse != null;
    }

    /** attackTargetEntityWithCurrentItem: Forge's attack event first; the bare-hand blow deals 1 */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // Held items, enchantments and critical hits do not change the 1 here, unlike Minecraft.
        target.func_70097_a(new EntityDamageSource("player", this), 1.0F);
    }

    /**
     * Between the FML player ticks: each carried stack's update; the use counts down while the
     * stack stays in hand, the item hearing each tick (onUsingTick); at 0 the item's use finishes
     * (onItemUseFinish).
     */
    @Override
    public void func_70071_h_() {
        FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        field_71071_by.func_70429_k();
        if (itemInUse != null && itemInUse != func_71045_bC()) {
            itemInUse = null;
        } else if (itemInUse != null) {
            itemInUse.func_77973_b().onUsingTick(itemInUse, this, itemInUseCount);
            if (--itemInUseCount <= 0) {
                ItemStack result = itemInUse.func_77950_b(field_70170_p, this);
                itemInUse = null;
                field_71071_by.field_70462_a[field_71071_by.field_70461_c] = result == null || result.field_77994_a <= 0 ? null : result;
            }
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** capabilities */
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** prevCameraYaw, cameraYaw */
    public float field_71107_bF;
    public float field_71109_bG;
    /** field_71091_bM..field_71085_bR: the cape's trailing position, last tick's and this tick's */
    public double field_71091_bM;
    public double field_71096_bN;
    public double field_71097_bO;
    public double field_71094_bP;
    public double field_71095_bQ;
    public double field_71085_bR;
    /** experienceLevel */
    public int field_71068_ca;

    /** addExperienceLevel: never below 0 */
    public void func_82242_a(int levels) {
        field_71068_ca = Math.max(0, field_71068_ca + levels);
    }

    /** Forge's setSpawnChunk: the respawn point in one dimension; no player respawns here */
    public void setSpawnChunk(net.minecraft.util.ChunkCoordinates pos, boolean forced, int dimension) {
    }

    /** canPlayerEdit */
    public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) {
        // Stack ignored; Minecraft also allows stacks whose item can edit blocks.
        return field_71075_bZ.field_75099_e;
    }

    /** sendPlayerAbilities */
    public void func_71016_p() {
    }

    /** The client's player when the client plays this one (the same id), else null. */
    public EntityPlayer clientPlayer() {
        Minecraft minecraft = Minecraft.func_71410_x();
        EntityPlayer client = minecraft != null ? minecraft.field_71439_g : null;
        return client != null && client.func_110124_au().equals(func_110124_au()) ? client : null;
    }
}
