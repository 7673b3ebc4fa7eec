/*
 * Boots the test host and checks that the mod came up on it, then checks its recipes. The first
 * test finds the mod instance, a registered mahjong message, a screen handler and the overworld,
 * then feeds scripted console input and checks what it answers. The second gathers every
 * ore-dictionary input of the registered shaped and shapeless ore recipes and asserts that each
 * has at least one stack.
 */
package project.studio.manametalmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.ServerLaunchWrapper;
import cpw.mods.fml.relauncher.Side;

import project.studio.manametalmod.mahjong.MessageMahjongAction;
import project.studio.manametalmod.network.PacketHandlerMana;

import org.junit.Test;

public class HostBootTest {
    @Test
    public void hostBootsTheModAndAnswersTheConsole() throws Exception {
        MinecraftServer server = TestHost.server();
        assertNotNull(ManaMetalMod.instance);
        // preInit registered the messages, init the screen handler.
        assertTrue(PacketHandlerMana.INSTANCE.isRegistered(MessageMahjongAction.class, Side.SERVER));
        assertNotNull(NetworkRegistry.INSTANCE.getGuiHandler());
        assertNotNull(DimensionManager.getWorld(0));
        TestHost.Console console = new TestHost.Console();
        int ticks = server.func_71259_af();
        // Reading ends at stop: of the two unknown commands only the first is answered, so exactly
        // one notFound message arrives.
        ServerLaunchWrapper.console(server, new BufferedReader(new StringReader("nosuchcommand\nstop\nnosuchcommand\n")), console);
        assertEquals(Arrays.asList("commands.generic.notFound"), console.messages);
        // The counter read before the console ran must have advanced by exactly one.
        assertEquals(ticks + 1, server.func_71259_af());
    }

    /** The mahjong tables and both builders ask for ores ("ingotManaS", "gemDiamond"): each has a stack. */
    @Test
    public void everyOreInARecipeCanBeHad() {
        TestHost.server();
        int ores = 0;
        for (IRecipe recipe : GameRegistry.recipes) {
            List<Object> input = new ArrayList<Object>();
            if (recipe instanceof ShapedOreRecipe) input.addAll(Arrays.asList(((ShapedOreRecipe) recipe).getInput()));
            if (recipe instanceof ShapelessOreRecipe) input.addAll(((ShapelessOreRecipe) recipe).getInput());
            for (Object in : input) {
                // Ore inputs are lists of stacks; plain stacks and empty grid cells, which are
                // null, are skipped.
                if (!(in instanceof List)) continue;
                assertFalse(recipe.func_77571_b().func_77977_a(), ((List<?>) in).isEmpty());
                ores++;
            }
        }
        // The lower bound keeps the test from passing when no ore recipe was seen at all.
        assertTrue(ores >= 5);
    }
}
