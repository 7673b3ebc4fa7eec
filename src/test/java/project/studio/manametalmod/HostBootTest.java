package project.studio.manametalmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Arrays;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

import cpw.mods.fml.common.network.NetworkRegistry;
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
        ServerLaunchWrapper.console(server, new BufferedReader(new StringReader("nosuchcommand\nstop\nnosuchcommand\n")), console);
        assertEquals(Arrays.asList("commands.generic.notFound"), console.messages);
        assertEquals(ticks + 1, server.func_71259_af());
    }
}
