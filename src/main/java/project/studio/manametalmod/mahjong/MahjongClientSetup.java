/*
 * Performs the one-time client wiring: it binds the table renderer, registers the controller on
 * both event buses, and installs a bridge receiver. That receiver passes incoming snapshots and
 * removals to MahjongClientState through Minecraft's scheduled-task queue, so the plain map inside
 * is changed on the client thread that also ray traces and renders from it.
 */
package project.studio.manametalmod.mahjong;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

@SideOnly(Side.CLIENT)
public final class MahjongClientSetup {
    private static boolean initialized;

    private MahjongClientSetup() {
    }

    public static void init() {
        // Repeat calls return early, so the renderer and the event handlers are never registered
        // twice.
        if (initialized) return;
        initialized = true;
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityMahjongTable.class,
                new RenderMahjongTable());
        // The Forge bus delivers MouseEvent, while the FML bus delivers tick and connection
        // events, so the controller needs both.
        MinecraftForge.EVENT_BUS.register(MahjongClientController.INSTANCE);
        FMLCommonHandler.instance().bus().register(MahjongClientController.INSTANCE);
        MahjongClientBridge.setReceiver(new MahjongClientBridge.Receiver() {
            @Override
            public void accept(final MessageMahjongSnapshot message) {
                // The message is captured and handled later on the client thread, not on the
                // thread that called accept.
                Minecraft.func_71410_x().func_152344_a(new Runnable() {
                    @Override
                    public void run() {
                        MahjongClientState.accept(message);
                    }
                });
            }

            @Override
            public void remove(final int dimension, final int x, final int y, final int z) {
                Minecraft.func_71410_x().func_152344_a(new Runnable() {
                    @Override
                    public void run() {
                        MahjongClientState.remove(dimension, x, y, z);
                    }
                });
            }
        });
    }
}
