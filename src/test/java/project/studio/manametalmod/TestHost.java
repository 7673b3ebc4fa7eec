package project.studio.manametalmod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;

import cpw.mods.fml.relauncher.ServerLaunchWrapper;

/** Boots the mod once per test run through the stand-in host, as the README's start does. */
public final class TestHost {
    private static MinecraftServer server;

    /**
     * Synchronized, so concurrent callers boot the mod only once. Every later call returns the
     * same server.
     */
    public static synchronized MinecraftServer server() {
        if (server == null) {
            try {
                server = ServerLaunchWrapper.boot(ManaMetalMod.class.getName());
            } catch (Exception e) {
                // A failed boot leaves the field null, so the next call tries the boot again.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A console sender that keeps what it is told. */
    public static class Console implements ICommandSender {
        public final List<String> messages = new ArrayList<String>();

        @Override
        public String func_70005_c_() {
            return "Server";
        }

        @Override
        public void func_145747_a(IChatComponent message) {
            messages.add(message.func_150260_c());
        }

        @Override
        public boolean func_70003_b(int permissionLevel, String commandName) {
            // Every permission check passes, so this sender can run any command.
            return true;
        }
    }
}
