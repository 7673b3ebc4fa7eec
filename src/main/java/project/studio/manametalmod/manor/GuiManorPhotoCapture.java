/*
 * A static state machine that hides the GUI, lets the player frame a shot, then reads the screen,
 * shrinks its centre to 80x80 and sends it to the server with the manor name. The begin methods
 * record where to return and set photoFrameTicks to 1. requestPhotoCapture switches to a
 * three-step delay, and each renderPhotoCaptureTick call counts it down before capturing. After
 * sending, a copy of the tag is stored as pendingPhotoTag in the matching settings class. The
 * screen then returns to the guild settings, the personal settings or a new GuiManorSettings on
 * the saved parent, in that order.
 */
package project.studio.manametalmod.manor;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiManorPhotoCapture {
	/**
	 * Used as a flag: positive means the framing phase. This class only ever sets it to 1 or 0.
	 */
	public static int photoFrameTicks = 0;
	private static String manorName = "";
	private static GuiScreen returnScreen;
	private static GuiManorSettings returnSettings;
	private static GuiGuildManorSettings returnGuildSettings;
	private static int guildID;
	private static int captureDelayTicks = 0;

	public static void beginPhotoMode(String name) {
		beginPhotoMode(name, (GuiScreen) null);
	}

	public static void beginPhotoMode(String name, GuiScreen parent) {
		// A null name becomes "", and any earlier return targets and guild ID are reset, so state
		// from an older session can't leak in.
		manorName = name == null ? "" : name;
		returnScreen = parent;
		returnSettings = null;
		returnGuildSettings = null;
		guildID = 0;
		photoFrameTicks = 1;
		// Closes the current screen and gives focus back to the game so the player can look around
		// while framing.
		Minecraft.func_71410_x().func_147108_a(null);
		Minecraft.func_71410_x().func_71381_h();
	}

	public static void beginPhotoMode(String name, GuiManorSettings settings) {
		manorName = name == null ? "" : name;
		returnSettings = settings;
		returnGuildSettings = null;
		guildID = 0;
		returnScreen = settings == null ? null : settings.parent;
		photoFrameTicks = 1;
		Minecraft.func_71410_x().func_147108_a(null);
		Minecraft.func_71410_x().func_71381_h();
	}

	public static void beginGuildPhotoMode(String name, int guildID, GuiGuildManorSettings settings) {
		manorName = name == null ? "" : name;
		returnSettings = null;
		returnGuildSettings = settings;
		returnScreen = settings == null ? null : settings.parent;
		GuiManorPhotoCapture.guildID = guildID;
		photoFrameTicks = 1;
		Minecraft.func_71410_x().func_147108_a(null);
		Minecraft.func_71410_x().func_71381_h();
	}

	public static boolean isPhotoMode() {
		// Photo mode covers both the framing phase and the capture delay, so requestPhotoCapture
		// does nothing unless a begin method ran first.
		return photoFrameTicks > 0 || captureDelayTicks > 0;
	}

	public static boolean shouldRenderPhotoFrame() {
		return photoFrameTicks > 0;
	}

	public static void cancelPhotoMode() {
		photoFrameTicks = 0;
		captureDelayTicks = 0;
		returnScreen = null;
		returnSettings = null;
		returnGuildSettings = null;
		guildID = 0;
	}

	public static void requestPhotoCapture() {
		if (!isPhotoMode()) return;
		photoFrameTicks = 0;
		// shouldRenderPhotoFrame turns false at once, while the read waits for three more
		// renderPhotoCaptureTick calls.
		captureDelayTicks = 3;
	}

	public static void renderPhotoCaptureTick() {
		if (captureDelayTicks <= 0) return;
		captureDelayTicks--;
		if (captureDelayTicks <= 0) {
			takePhotoAndUpload();
			// Turns the game's hide-GUI setting back off once the image has been taken.
			Minecraft.func_71410_x().field_71474_y.field_74319_N = false;
		}
	}

	private static void takePhotoAndUpload() {
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a("name", manorName == null ? "" : manorName);
		tag.func_74783_a("image", captureCenterImage());
		// A positive guildID sends action 13 with that ID; otherwise the personal route sends
		// action 5.
		if (guildID > 0) {
			GuiGuildManorSettings.pendingPhotoTag = (NBTTagCompound) tag.func_74737_b();
			PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(13, guildID, tag));
		} else {
			GuiManorSettings.pendingPhotoTag = (NBTTagCompound) tag.func_74737_b();
			PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(5, tag));
		}
		if (returnGuildSettings != null) {
			Minecraft.func_71410_x().func_147108_a(returnGuildSettings);
			returnGuildSettings = null;
			returnScreen = null;
			guildID = 0;
		} else if (returnSettings != null) {
			Minecraft.func_71410_x().func_147108_a(returnSettings);
			returnSettings = null;
			returnScreen = null;
		} else if (returnScreen != null) {
			// Happens when photo mode began with only a parent screen; a fresh settings screen is
			// built on that parent.
			Minecraft.func_71410_x().func_147108_a(new GuiManorSettings(returnScreen));
			returnScreen = null;
		}
	}

	private static int[] captureCenterImage() {
		int width = Display.getWidth();
		int height = Display.getHeight();
		ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
		GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
		int[] source = new int[width * height];
		for (int y = 0; y < height; y++) {
			// glReadPixels rows start at the bottom, so image row y reads GL row height-1-y; with
			// height 480, row 0 reads GL row 479. Alpha is forced to 0xFF, so every pixel is
			// opaque.
			int glY = height - 1 - y;
			for (int x = 0; x < width; x++) {
				int index = (x + glY * width) * 4;
				int r = buffer.get(index) & 0xFF;
				int g = buffer.get(index + 1) & 0xFF;
				int b = buffer.get(index + 2) & 0xFF;
				source[x + y * width] = 0xFF000000 | (r << 16) | (g << 8) | b;
			}
		}

		ScaledResolution scaled = new ScaledResolution(Minecraft.func_71410_x(), width, height);
		int scaledWidth = scaled.func_78326_a();
		int scaledHeight = scaled.func_78328_b();
		// Maps a 256x256 box centred in GUI-scaled units back to real pixels. At 1920 wide and GUI
		// scale 2, scaledWidth is 960, so startX = (960-256)/2*1920/960 = 704 and regionWidth =
		// 256*1920/960 = 512. That region is then resized to 80x80.
		int startX = Math.max(0, ((scaledWidth - 256) / 2) * width / scaledWidth);
		int startY = Math.max(0, ((scaledHeight - 256) / 2) * height / scaledHeight);
		// The max with 1 keeps the region at least one pixel wide and tall.
		int regionWidth = Math.max(1, 256 * width / scaledWidth);
		int regionHeight = Math.max(1, 256 * height / scaledHeight);
		return ManorImageScaleHelper.resizeBilinearRegion(source, width, height, startX, startY, regionWidth, regionHeight, 80, 80);
	}
}
