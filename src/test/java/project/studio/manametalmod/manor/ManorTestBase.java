package project.studio.manametalmod.manor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import guildapi.GuildApiServer;

import org.junit.After;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.event.EventTickServer;
import project.studio.manametalmod.network.PacketHandlerMana;

/**
 * What the manor tests share: the booted mod with the guild directory stand-in on this machine,
 * players who join the client, and owners whose island is built through the build message.
 */
public abstract class ManorTestBase {
    /**
     * One booted host is shared by every manor test class, so state such as built islands carries
     * from test to test.
     */
    protected static final MinecraftServer server = TestHost.server();

    static {
        try {
            // Runs once per class load, before any test, so manor code already reads the
            // directory's address from the config when the first request goes out.
            M3Config.GuildApiURL = GuildApiServer.start(0);
        } catch (Exception e) {
            // A static initialiser cannot throw a checked exception, so a failed start is rethrown
            // unchecked and no manor test runs without a directory.
            throw new IllegalStateException(e);
        }
    }

    /** Closes what a test left open, so later tests find the game as they expect. */
    @After
    public void closeScreen() {
        Minecraft.func_71410_x().func_147108_a(null);
    }

    protected static WorldServer manorWorld() {
        return DimensionManager.getWorld(M3Config.WorldManorID);
    }

    protected static EntityPlayerMP login(String name) {
        // An owner who is still online is reused, so calling this twice never logs a second player
        // in under the same name.
        EntityPlayerMP player = server.func_71203_ab().func_152612_a(name);
        return player != null ? player : server.func_71203_ab().login(name);
    }

    /** The client plays this player from now on. */
    protected static void actAs(EntityPlayerMP player) {
        Minecraft.func_71410_x().join(player);
    }

    protected static void send(MessageManor message) {
        PacketHandlerMana.INSTANCE.sendToServer(message);
    }

    protected static GuiScreen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    protected static void open(GuiScreen screen) {
        Minecraft.func_71410_x().func_147108_a(screen);
    }

    protected static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** Ticks until the guild directory's answers have come back and been handled. */
    protected static void untilGuildAnswered() throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds. The sleep lets answers arrive
        // between ticks, and the tick handles them.
        for (int i = 0; i < 500 && GuildManorService.getPendingCount() > 0; i++) {
            Thread.sleep(10);
            server.tick();
        }
        assertTrue("the guild directory did not answer", GuildManorService.getPendingCount() == 0);
    }

    protected static boolean told(EntityPlayer player, String key) {
        // Searches the whole chat history, not just the last line, and matches on the line's
        // start, so text that follows the key still counts.
        for (IChatComponent line : player.chat) {
            if (line.func_150260_c().startsWith(key)) return true;
        }
        return false;
    }

    protected static ManorBuildTask task(String owner) {
        // Returns the first queued task for this owner, or null once none is left.
        for (ManorBuildTask task : EventTickServer.manorTickMission) {
            if (task.ownerKey.equals(owner)) return task;
        }
        return null;
    }

    /** Ticks until the owner's island is placed (its decoration waits for the player). */
    protected static void untilIslandPlaced(String owner) {
        // Bounded at 2000 ticks. A task whose queue is null counts as placed even while it stays
        // in the list.
        for (int i = 0; i < 2000 && task(owner) != null && task(owner).queue != null; i++) server.tick();
        assertTrue(task(owner) == null || task(owner).queue == null);
    }

    /** A player with a personal island built at spawn height 10; returns its manor ID. */
    protected static int ownerWithIsland(EntityPlayerMP player) {
        String name = player.func_70005_c_();
        // The build message goes out only when the owner has no manor yet, so later tests reuse
        // the island already built.
        if (!ManorCore.map.containsKey(name)) {
            actAs(player);
            send(new MessageManor(0, new MessageManorObject()));
        }
        untilIslandPlaced(name);
        assertNotNull(ManorCore.map.get(name));
        return ManorCore.map.get(name);
    }

    /** The top of the island at the manor's centre, offset by dx and dz. */
    protected static Pos surface(int manorID, int dx, int dz) {
        ManorBuildTask.HomePos home = ManorBuildTask.getHomePos(manorID);
        int x = home.blockX + ManorBuildTask.MANOR_CENTER_OFFSET + dx;
        int z = home.blockZ + ManorBuildTask.MANOR_CENTER_OFFSET + dz;
        // The height is looked up at (x, z) in the manor world, so the result follows whatever
        // stands there and not a fixed level.
        return new Pos(x, manorWorld().func_72976_f(x, z), z);
    }

    /** The owner enters its manor and places the visitor spawn block on the surface beside the centre. */
    protected static Pos placeVisitorSpawn(EntityPlayerMP owner, int manorID) {
        actAs(owner);
        send(new MessageManor(1, new MessageManorObject()));
        // Thirty blocks along x from the centre, on the surface.
        Pos pos = surface(manorID, 30, 0);
        ItemStack stack = new ItemStack(ManorCore.BlockManorVisitorSpawn);
        // The block at Y - 1 is used from its top face, so the spawn block lands at pos itself,
        // which is what gets returned.
        owner.field_71134_c.func_73078_a(owner, manorWorld(), stack, pos.X, pos.Y - 1, pos.Z, 1, 0.5F, 1.0F, 0.5F);
        return pos;
    }

    /** An 80 x 80 photo as the capture uploads it. */
    protected static void uploadPhoto(String name, int color) {
        // 80 * 80 = 6400 ints, one per pixel, every one the same colour.
        int[] image = new int[80 * 80];
        java.util.Arrays.fill(image, color);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("name", name);
        tag.func_74783_a("image", image);
        send(new MessageManor(5, tag));
    }

    /** Publishes the player's manor with this name and mask, as the settings screen does. */
    protected static void publish(String name, int mask) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("name", name);
        // The mask goes through ManorPermission so the tag has the layout the server reads back.
        ManorPermission.writeToNBT(tag, mask);
        send(new MessageManor(9, tag));
    }
}
