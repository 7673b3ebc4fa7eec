package cpw.mods.fml.relauncher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.common.MinecraftForge;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

/**
 * Stand-in host: does Forge's part for one @Mod class. It builds the mod, sets its instance field,
 * fires the lifecycle events, starts the server, logs what was registered, then runs each console
 * line as a server command until "stop". First it does the launcher's part: the game and the mod
 * run in a class loader that passes their classes through the loading plugins' transformers.
 */
public class ServerLaunchWrapper {
    public static final ICommandSender CONSOLE = new ICommandSender() {
        @Override
        public String func_70005_c_() {
            return "Server";
        }

        @Override
        public void func_145747_a(IChatComponent message) {
            System.out.println(message.func_150260_c());
        }

        @Override
        public boolean func_70003_b(int permissionLevel, String commandName) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        if (!(ServerLaunchWrapper.class.getClassLoader() instanceof LaunchClassLoader)) {
            // The launcher's part: the host starts again inside the loading plugins' class loader.
            ClassLoader loader = new LaunchLoader(ServerLaunchWrapper.class.getClassLoader());
            Thread.currentThread().setContextClassLoader(loader);
            loader.loadClass(ServerLaunchWrapper.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        MinecraftServer server = boot(args.length > 0 ? args[0] : "project.studio.manametalmod.ManaMetalMod");
        console(server, new BufferedReader(new InputStreamReader(System.in, "UTF-8")), CONSOLE);
        System.out.println("Stopping the server");
    }

    /** Runs each line as a command for the sender, with a server tick after it, until "stop". */
    public static void console(MinecraftServer server, BufferedReader in, ICommandSender sender) throws Exception {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            if (line.trim().isEmpty()) continue;
            server.func_71187_D().func_71556_a(sender, line);
            server.tick();
        }
    }

    public static MinecraftServer boot(String modClassName) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        Mod info = modClass.getAnnotation(Mod.class);
        if (info == null) throw new IllegalArgumentException(modClassName + " has no @Mod annotation");
        // The integrated client, as in single-player: the lifecycle sees the client side.
        new Minecraft();
        Object mod = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.setAccessible(true);
                field.set(null, mod);
            }
        }
        fire(mod, new FMLPreInitializationEvent());
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLPostInitializationEvent());
        MinecraftServer server = new MinecraftServer();
        fire(mod, new FMLServerStartingEvent(server));
        System.out.println("Loaded mod " + info.modid());
        for (Map.Entry<String, SimpleNetworkWrapper> channel : NetworkRegistry.INSTANCE.channels().entrySet()) {
            System.out.println("  channel " + channel.getKey() + ": " + channel.getValue().getMessageCount() + " messages");
        }
        System.out.println("  items and blocks: " + GameRegistry.count() + ", recipes: " + GameRegistry.recipes.size());
        System.out.println("  commands: " + ((CommandHandler) server.func_71187_D()).func_71555_a().keySet());
        System.out.println("  listeners: " + MinecraftForge.EVENT_BUS.getListenerCount() + " on the Forge bus, "
            + FMLCommonHandler.instance().bus().getListenerCount() + " on the FML bus");
        return server;
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1
                && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }

    /**
     * The class loader the game and the mod run in: the loading plugins named by fml.coreMods.load
     * give it their transformers before it loads any class. The start makes one; the tests' JVM
     * takes it as its class loader (-Djava.system.class.loader).
     */
    public static class LaunchLoader extends LaunchClassLoader {
        public LaunchLoader(ClassLoader parent) throws Exception {
            super(parent);
            addClassLoaderExclusion(IFMLLoadingPlugin.class.getName());
            Launch.blackboard.put("fml.deobfuscatedEnvironment", Boolean.FALSE);
            // Plugins are taken in the order listed, unlike FML, which sorts them by their
            // SortingIndex.
            for (String name : System.getProperty("fml.coreMods.load", "").split(",")) {
                if (name.trim().isEmpty()) continue;
                // Only the transformers and exclusions are used, unlike FML, which also calls
                // injectData and runs the setup and access transformer classes.
                IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) loadClass(name.trim()).newInstance();
                IFMLLoadingPlugin.TransformerExclusions exclusions = plugin.getClass().getAnnotation(IFMLLoadingPlugin.TransformerExclusions.class);
                if (exclusions != null) {
                    for (String prefix : exclusions.value()) addTransformerExclusion(prefix);
                }
                for (String transformer : plugin.getASMTransformerClass()) registerTransformer(transformer);
            }
        }
    }
}
