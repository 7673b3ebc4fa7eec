package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.world.WorldServer;

/** Stand-in for Minecraft's server-side player. */
public class EntityPlayerMP extends EntityPlayer implements ICrafting {
    private int windowIds;
    /** mcServer */
    public final MinecraftServer field_71133_b;
    /** playerNetServerHandler */
    public NetHandlerPlayServer field_71135_a;
    /** theItemInWorldManager */
    public final ItemInWorldManager field_71134_c = new ItemInWorldManager();

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        this.field_71133_b = server;
        field_71134_c.field_73090_b = this;
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    /** onUpdate: a container the player may no longer use is closed, by the client's player when it plays this one, which closes its screen too */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        EntityPlayer client = clientPlayer();
        if (field_71070_bA != null && !field_71070_bA.func_75145_c(this)) (client != null ? client : this).func_71053_j();
        if (field_71070_bA != null) field_71070_bA.func_75142_b();
    }

    /** The server opens the container, the client its screen, and then the container sends the client its values. */
    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler();
        Object container = handler != null ? handler.getServerGuiElement(id, this, world, x, y, z) : null;
        if (container instanceof Container) open((Container) container);
        super.openGui(mod, id, world, x, y, z);
        if (container instanceof Container) field_71070_bA.func_75132_a(this);
    }

    /** displayGUIChest: the server opens a chest container over the inventory, the client a chest screen over a plain inventory of its size, and then the container sends the client its contents */
    @Override
    public void func_71007_a(IInventory inventory) {
        open(new ContainerChest(field_71071_by, inventory));
        EntityPlayer client = clientPlayer();
        if (client != null) client.show(new GuiChest(client.field_71071_by,
            new InventoryBasic(inventory.func_145825_b(), inventory.func_145818_k_(), inventory.func_70302_i_())), windowIds);
        field_71070_bA.func_75132_a(this);
    }

    /** The open container is closed and the new one opened under the next window id. */
    private void open(Container container) {
        if (field_71070_bA != null) field_71070_bA.func_75134_a(this);
        field_71070_bA = container;
        // No wrap here; Minecraft cycles window ids from 1 to 100.
        field_71070_bA.field_75152_c = ++windowIds;
    }

    private Container clientContainer(Container container) {
        EntityPlayer client = clientPlayer();
        return client != null && client.field_71070_bA != null
            && client.field_71070_bA.field_75152_c == container.field_75152_c ? client.field_71070_bA : null;
    }

    /** sendSlotContents */
    public void func_71111_a(Container container, int slot, ItemStack stack) {
        Container mirror = clientContainer(container);
        if (mirror != null) mirror.func_75141_a(slot, stack == null ? null : stack.func_77946_l());
    }

    /** sendProgressBarUpdate: the window property travels as a short */
    @Override
    public void func_71112_a(Container container, int id, int value) {
        Container mirror = clientContainer(container);
        if (mirror != null) mirror.func_75137_b(id, (short) value);
    }

    /** canCommandSenderUseCommand: operators may use every command */
    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return super.func_70003_b(permissionLevel, commandName) || field_71133_b.func_71203_ab().func_152596_g(func_146103_bH());
    }

    /** sendPlayerAbilities: the client's player takes the abilities */
    @Override
    public void func_71016_p() {
        EntityPlayer client = clientPlayer();
        if (client == null) return;
        // Only these two fields pass here; Minecraft's packet carries every ability and both
        // speeds.
        client.field_71075_bZ.field_75100_b = field_71075_bZ.field_75100_b;
        client.field_71075_bZ.field_75098_d = field_71075_bZ.field_75098_d;
    }

    /** setPositionAndUpdate: the client's player is moved too */
    @Override
    public void func_70634_a(double x, double y, double z) {
        super.func_70634_a(x, y, z);
        EntityPlayer client = clientPlayer();
        if (client != null) client.func_70107_b(x, y + client.field_70129_M, z);
    }
}
