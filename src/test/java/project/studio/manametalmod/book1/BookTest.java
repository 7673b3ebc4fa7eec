/*
 * Drives the book as a reader uses it. Using the dictionary opens the StoneAltar page, which
 * `BookLibrary.lastPage` records, so a later use opens that same page object again. Button 6520
 * closes the screen and projects the altar's schematic, tagged with the source name "StoneAltar".
 * Button 6521 removes the projection and clears that tag to "". Bookmark buttons move between the
 * altar page, the origin machines' floor and the Origin Crystal recipes, and the dictionary
 * reopens whichever of these was shown last.
 */
package project.studio.manametalmod.book1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import cpw.mods.fml.common.registry.GameRegistry;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.blueprint.BlueprintSelection;
import project.studio.manametalmod.blueprint.EventWorldRender;
import project.studio.manametalmod.multipleBlock.MultipleBlock;
import project.studio.manametalmod.originmagic.OriginCrystalRecipe;

/** The book as a reader uses it: opened from the dictionary, its structure page projected and removed, its pages turned. */
public class BookTest {
    private final MinecraftServer server = TestHost.server();

    @Test
    public void theDictionaryOpensTheBookWhosePageProjectsItsStructure() {
        EntityClientPlayerMP client = Minecraft.func_71410_x().join(server.func_71203_ab().login("Lin"));
        Item dictionary = GameRegistry.findItem("manametalmod", "ItemManaMetalDictionary");
        ItemStack stack = new ItemStack(dictionary);
        client.field_71071_by.field_70462_a[0] = stack;
        dictionary.func_77659_a(stack, client.field_70170_p, client);

        GuiBookMultiBlockMetaData page = (GuiBookMultiBlockMetaData) Minecraft.func_71410_x().field_71462_r;
        assertSame(MultipleBlock.StoneAltar, page.tlmb);
        assertSame(page, BookLibrary.lastPage);
        // The page shows the altar's floor: three by three stone bricks.
        assertEquals(3, page.size);
        assertSame(Item.func_150898_a(Blocks.field_150417_aV), page.blocks[8]);

        page.press(6520);
        assertNull(Minecraft.func_71410_x().field_71462_r);
        // The projection is the schematic object of the altar itself.
        assertSame(MultipleBlock.StoneAltar.getSchematic(), EventWorldRender.selectSchematicBook);
        assertEquals("StoneAltar", BlueprintSelection.getSourceName(EventWorldRender.selectSchematicBook));

        // The second use returns the page that was open, not a new one.
        dictionary.func_77659_a(stack, client.field_70170_p, client);
        assertSame(page, Minecraft.func_71410_x().field_71462_r);
        page.press(6521);
        assertNull(EventWorldRender.selectSchematicBook);
        assertEquals("", BlueprintSelection.getSourceName(MultipleBlock.StoneAltar.getSchematic()));

        // The bookmarks open the origin machines' floor, shown by its blocks, and the Origin Crystal
        // recipes, whose page has the bookmarks too.
        page.press(IBookPageBase.BOOKMARK + 1);
        GuiBookMultiBlock floor = (GuiBookMultiBlock) Minecraft.func_71410_x().field_71462_r;
        assertSame(MultipleBlock.OriginMachineFloor, floor.tlmb);
        assertSame(Blocks.field_150371_ca, floor.blocks[4]);
        floor.press(IBookPageBase.BOOKMARK + 2);
        GuiBookOriginCrystalCraft recipe = (GuiBookOriginCrystalCraft) Minecraft.func_71410_x().field_71462_r;
        // The recipe page shows the output of the first registered recipe.
        assertTrue(MMM.isItemStackEqual(OriginCrystalRecipe.recipes.get(0).output, recipe.out));
        // Opening the dictionary again returns the recipe page, the last one shown.
        dictionary.func_77659_a(stack, client.field_70170_p, client);
        assertSame(recipe, Minecraft.func_71410_x().field_71462_r);
        // The bare bookmark value goes back to the altar page.
        recipe.press(IBookPageBase.BOOKMARK);
        assertSame(MultipleBlock.StoneAltar, ((GuiBookMultiBlockMetaData) Minecraft.func_71410_x().field_71462_r).tlmb);
    }
}
