package project.studio.manametalmod.airship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;

import project.studio.manametalmod.TestHost;

/**
 * Builds ships as players do, in a dimension of their own: a 5x5 stone deck under a construction
 * core placed by its owner, with a helm and a brake on the deck.
 */
public abstract class AirshipTestBase {
    /**
     * The default dimension. Tests that must not see other tests' ships pick their own: 42, 43 and
     * 44.
     */
    protected static final int DIMENSION = 41;
    /**
     * Static, so ship positions and player names stay unique across every test instance in the
     * run.
     */
    private static int ships;
    private static int players;

    protected final MinecraftServer server = TestHost.server();
    /**
     * Runs before a subclass constructor, which may then replace it with another dimension.
     */
    protected WorldServer world = world(DIMENSION);
    /** The core of the ship built last. */
    protected int cx, cy, cz;

    /**
     * Synchronized and boots the host first. The dimension is created only on the first call and
     * reused after.
     */
    protected static synchronized WorldServer world(int dimension) {
        TestHost.server();
        if (DimensionManager.getWorld(dimension) == null) DimensionManager.initDimension(dimension);
        return DimensionManager.getWorld(dimension);
    }

    /** A player of its own for each call, standing at the position in the world, with the client playing it. */
    protected EntityPlayerMP player(double x, double y, double z) {
        // Names run Pilot1, Pilot2 and so on, so no login repeats a name.
        EntityPlayerMP player = server.func_71203_ab().login("Pilot" + ++players);
        server.func_71203_ab().transferPlayerToDimension(player, world.field_73011_w.field_76574_g, new Teleporter(world));
        player.func_70012_b(x, y, z, 0.0F, 0.0F);
        // The client now plays this player. Tests that need another player's client must rejoin
        // it.
        Minecraft.func_71410_x().join(player);
        return player;
    }

    /** Turns the player's eyes to the point, on the server and on the client playing it. */
    protected static void lookAt(EntityPlayerMP player, double x, double y, double z) {
        double dx = x - player.field_70165_t;
        double dy = y - (player.field_70163_u + player.func_70047_e());
        double dz = z - player.field_70161_v;
        // A target straight toward +z gives yaw 0, and one toward -x gives 90. Pitch is positive
        // when looking down.
        player.field_70177_z = (float) Math.toDegrees(Math.atan2(-dx, dz));
        player.field_70125_A = (float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        // Rejoins so the client sees the new angles too.
        Minecraft.func_71410_x().join(player);
    }

    /**
     * The owner stands on a fresh deck, places the core on it facing south, and the helm, the brake
     * and the extra blocks (local x, y, z and block, from the core) are set around it.
     */
    protected EntityPlayerMP buildShip(boolean helm, Object... extras) {
        // Each ship sits 200 blocks further along x (200, 400 and so on), so decks never overlap.
        cx = 200 * ++ships;
        cy = 80;
        cz = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) world.func_147449_b(cx + x, cy - 1, cz + z, Blocks.field_150348_b);
        }
        EntityPlayerMP owner = player(cx - 1.5D, cy, cz - 1.5D);
        place(owner, AirshipCore.constructionCore, cx, cy, cz);
        if (helm) world.func_147449_b(cx, cy, cz + 2, AirshipCore.helm);
        world.func_147449_b(cx - 1, cy, cz + 2, AirshipCore.brake);
        // Extras come in groups of four. A length that is not a multiple of 4 fails on the index.
        for (int i = 0; i < extras.length; i += 4) {
            world.func_147449_b(cx + (Integer) extras[i], cy + (Integer) extras[i + 1], cz + (Integer) extras[i + 2], (Block) extras[i + 3]);
        }
        return owner;
    }

    /** The player places the block on top of the one below, as a right-click with its item does. */
    protected void place(EntityPlayerMP player, Block block, int x, int y, int z) {
        ItemStack stack = new ItemStack(block);
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
        // Clicks the top face (side 1) of the block at y - 1, so the new block lands at y. A
        // refused placement fails the test here.
        assertTrue(player.field_71134_c.func_73078_a(player, world, stack, x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
        // Empties the slot so the leftover stack cannot change later clicks.
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = null;
    }

    /** A right-click on the block, sneaking or not. */
    protected void click(EntityPlayerMP player, int x, int y, int z, boolean sneaking) {
        player.func_70095_a(sneaking);
        player.field_71134_c.func_73078_a(player, world, null, x, y, z, 1, 0.5F, 1.0F, 0.5F);
        // Sneaking is reset so the next click is not a sneak unless asked for.
        player.func_70095_a(false);
    }

    protected EntityAirship assemble(EntityPlayerMP owner) {
        click(owner, cx, cy, cz, true);
        // One tick lets the assembled ship appear in the world.
        server.tick();
        return airship();
    }

    /** The live ship of the world nearest the last core, or null. */
    protected EntityAirship airship() {
        EntityAirship found = null;
        for (Object value : world.field_72996_f) {
            // Picks the nearest live ship, since the dimension may hold ships left by earlier
            // tests.
            if (value instanceof EntityAirship && !((EntityAirship) value).field_70128_L
                && (found == null || ((EntityAirship) value).func_70092_e(cx, cy, cz) < found.func_70092_e(cx, cy, cz))) {
                found = (EntityAirship) value;
            }
        }
        return found;
    }

    /** The client's copy of the ship. */
    protected static EntityAirship onClient(EntityAirship airship) {
        return (EntityAirship) Minecraft.func_71410_x().field_71441_e.func_73045_a(airship.func_145782_y());
    }

    /** The last chat line the player was sent. */
    protected static String lastChat(EntityPlayerMP player) {
        List<IChatComponent> chat = player.chat;
        // Returns null when the player has had no chat.
        return chat.isEmpty() ? null : chat.get(chat.size() - 1).func_150260_c();
    }

    protected void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /** Actions other than a pilot's release and an inspection wait a second between two of one player. */
    protected static void actionCooldown() {
        try {
            // Fifty milliseconds past the one-second cooldown, as margin.
            Thread.sleep(1050L);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The player right-clicks the top of the block at the local position, as the client's mouse does. */
    protected boolean useClick(EntityPlayerMP player, int x, int y, int z) {
        // Aims at the centre of the block, 0.95 up, just under its top face.
        lookAt(player, cx + x + 0.5D, cy + y + 0.95D, cz + z + 0.5D);
        // Closes any open screen so the click reaches the world.
        Minecraft.func_71410_x().func_147108_a(null);
        MouseEvent click = new MouseEvent(1, true);
        MinecraftForge.EVENT_BUS.post(click);
        server.tick();
        // The click counts as handled by the mod only if it was canceled.
        return click.isCanceled();
    }

    protected EntityAirship takeHelm(EntityPlayerMP owner) {
        EntityAirship airship = assemble(owner);
        assertTrue(useClick(owner, 0, 0, 2));
        assertEquals(owner.func_145782_y(), airship.getPilotEntityId());
        return airship;
    }

    private static int sequence;

    /** The pilot's client sends its held controls; the ship applies them each tick. */
    protected void fly(EntityAirship airship, int flags, int ticks) {
        try {
            Thread.sleep(6L);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Every send carries a higher number than any earlier send in the run.
        AirshipNetwork.sendControl(onClient(airship), ++sequence, (byte) flags);
        // The same controls stay held for every tick here.
        ticks(ticks);
    }
}
