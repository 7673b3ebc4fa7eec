/*
 * Runs an export and import round trip through the blueprint table at a fixed spot. A creative
 * player places the table on a stone floor, and two blocks are put inside a 2-by-1-by-2 region.
 * `open` right-clicks the table and fills in the screen it opens. `press(1)` writes the region to
 * a named schematic file under a redirected folder, and `press(0)` builds it back after the blocks
 * are removed. A name that would climb out of the folder is refused by a chat message. Nothing is
 * written outside the folder, and the table keeps its earlier name.
 */
package project.studio.manametalmod.blueprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.WorldServer;

import cpw.mods.fml.common.registry.GameRegistry;

import org.junit.Test;

import project.studio.manametalmod.TestHost;

/** The blueprint table as a builder in creative mode uses it: its region exported to a file and imported back. */
public class BlueprintTableTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    private final int x = 4000;
    private final int y = 64;
    private final int z = 4000;

    /** Right-clicks the table with an empty hand and fills in its screen. */
    private GuiBulid open(EntityPlayerMP player, String name) {
        // The click is made with an empty hand: slot 0 is cleared and the stack passed along is
        // null.
        player.field_71071_by.field_70462_a[0] = null;
        player.field_71134_c.func_73078_a(player, world, null, x, y, z, 1, 0.5F, 1.0F, 0.5F);
        // The screen is read straight from the client once the click returns, so the click has to
        // open it at once, or this cast fails.
        GuiBulid screen = (GuiBulid) Minecraft.func_71410_x().field_71462_r;
        // A size of 2, 1, 2 is entered, which the table reports back as `redX` 2 and `height` 1
        // after the export.
        screen.Xbox.func_146180_a("2");
        screen.Ybox.func_146180_a("1");
        screen.Zbox.func_146180_a("2");
        screen.name.func_146180_a(name);
        return screen;
    }

    @Test
    public void theRegionIsExportedToAFileAndImportedBack() {
        // Schematics go under the build's target folder, and the file written here is deleted at
        // the end.
        TileEntityBulid.folder = new File("target/schematics");
        EntityPlayerMP player = server.func_71203_ab().login("Tam");
        player.field_71075_bZ.field_75098_d = true;
        player.func_70012_b(x + 0.5D, y, z - 1.5D, 0.0F, 0.0F);
        Minecraft.func_71410_x().join(player);
        // A 4-by-3 stone floor at y - 1 gives the table a surface to stand on and covers the
        // region east and south of it.
        for (int dx = 0; dx <= 3; dx++) {
            for (int dz = 0; dz <= 2; dz++) world.func_147449_b(x + dx, y - 1, z + dz, Blocks.field_150348_b);
        }
        Item table = Item.func_150898_a(GameRegistry.findBlock("manametalmod", "BlockBulid"));
        ItemStack stack = new ItemStack(table);
        player.field_71071_by.field_70462_a[0] = stack;
        // Clicking the top face (side 1) of the floor block at y - 1 puts the table at x, y, z,
        // and the click must succeed.
        assertTrue(player.field_71134_c.func_73078_a(player, world, stack, x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
        world.func_147449_b(x + 1, y, z, Blocks.field_150347_e);
        // Stairs with metadata 3 go inside the region, so the round trip also has to carry
        // metadata, not only the block.
        world.func_147465_d(x + 2, y, z + 1, Blocks.field_150446_ar, 3, 3);

        open(player, "porch").press(1);
        File file = new File(TileEntityBulid.folder, "porch.schematic");
        assertTrue(file.isFile());
        TileEntityBulid tile = (TileEntityBulid) world.func_147438_o(x, y, z);
        assertEquals(2, tile.redX);
        assertEquals(1, tile.height);

        // Both blocks are removed, so only the import can bring them back.
        world.func_147468_f(x + 1, y, z);
        world.func_147468_f(x + 2, y, z + 1);
        open(player, "porch").press(0);
        assertEquals(Blocks.field_150347_e, world.func_147439_a(x + 1, y, z));
        assertEquals(Blocks.field_150446_ar, world.func_147439_a(x + 2, y, z + 1));
        assertEquals(3, world.func_72805_g(x + 2, y, z + 1));

        // A name that would leave the folder is refused, and nothing is written.
        open(player, "../porch").press(1);
        assertEquals("MMM.info.Bulid.invalid", ((ChatComponentTranslation) player.chat.get(player.chat.size() - 1)).func_150268_i());
        // The escaped file would sit in the folder's parent, so the test checks that it is absent
        // there.
        assertFalse(new File(TileEntityBulid.folder.getParentFile(), "porch.schematic").exists());
        // The refused name is not stored, and the table still holds the last accepted name.
        assertEquals("porch", tile.name);
        file.delete();
    }
}
