package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.MouseHelper;
import net.minecraft.world.WorldServer;

/**
 * Stand-in for Minecraft's client. The host makes one, as in single-player; a player that joins
 * gets a client world of its dimension, which the server keeps in step.
 */
public class Minecraft {
    private static Minecraft instance;
    /** thePlayer */
    public EntityClientPlayerMP field_71439_g;
    /** theWorld */
    public WorldClient field_71441_e;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** gameSettings */
    public GameSettings field_71474_y = new GameSettings();
    /** fontRenderer */
    public FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft() {
        instance = this;
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** func_152344_a: runs a task on the client thread, which here is the caller's */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        // A task that throws throws to the caller here; Minecraft queues tasks from other threads
        // and turns a thrown exception into a failed future.
        task.run();
        return Futures.immediateFuture(null);
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** displayGuiScreen: closes the open screen and lays out the new one */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        // The layout is always 427 by 240 here. Minecraft scales the layout to the window, and on
        // null it gives the mouse back to the game.
        if (screen != null) screen.func_146280_a(this, 427, 240);
    }

    /** Connects the client as the given server player: a client world of its dimension and a client player of its id. */
    public EntityClientPlayerMP join(EntityPlayerMP player) {
        WorldServer server = (WorldServer) player.field_70170_p;
        if (field_71441_e == null || field_71441_e.field_73011_w.field_76574_g != server.field_73011_w.field_76574_g) {
            field_71441_e = new WorldClient(server.field_73011_w.field_76574_g);
            server.copyBlocksTo(field_71441_e);
        } else if (field_71439_g != null) {
            field_71441_e.func_72900_e(field_71439_g);
        }
        field_71439_g = new EntityClientPlayerMP(this, field_71441_e, player.func_146103_bH());
        field_71439_g.field_145783_c = player.field_145783_c;
        field_71439_g.func_70012_b(player.field_70165_t, player.field_70163_u + field_71439_g.field_70129_M, player.field_70161_v,
            player.field_70177_z, player.field_70125_A);
        field_71441_e.func_72838_d(field_71439_g);
        return field_71439_g;
    }

    /** mouseHelper */
    public MouseHelper field_71417_B = new MouseHelper();
    private final SoundHandler soundHandler = new SoundHandler();
    private final SimpleReloadableResourceManager resourceManager = new SimpleReloadableResourceManager();

    /** getSoundHandler */
    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    /** getResourceManager */
    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    /** setIngameFocus: the mouse goes back to the game */
    public void func_71381_h() {
        field_71417_B.func_74374_c();
    }

    /** renderEngine: the texture manager */
    public TextureManager field_71446_o = textureManager;
    /** renderViewEntity */
    public EntityLivingBase field_71451_h;
    private final SkinManager skinManager = new SkinManager();

    /** getSkinManager */
    public SkinManager func_152342_ad() {
        return skinManager;
    }

    /** getSystemTime, in milliseconds */
    public static long func_71386_F() {
        return System.nanoTime() / 1000000L;
    }
}
