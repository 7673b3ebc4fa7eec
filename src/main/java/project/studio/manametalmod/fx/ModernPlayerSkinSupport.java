package project.studio.manametalmod.fx;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;

/**
 * Reads a profile's skin: a profile whose textures name a skin has a 64 by 64 skin, as the skin
 * server hands out, and its metadata "model":"slim" means slim arms.
 */
@SideOnly(Side.CLIENT)
public class ModernPlayerSkinSupport {
	public static boolean canUseModernModel(GameProfile profile) {
		return skin(profile) != null;
	}

	public static boolean hasSlimArms(GameProfile profile) {
		MinecraftProfileTexture skin = skin(profile);
		// A missing model entry or any other value means classic-width arms.
		return skin != null && "slim".equals(skin.getMetadata("model"));
	}

	private static MinecraftProfileTexture skin(GameProfile profile) {
		// A null profile reads as having no skin, so both checks answer false.
		if (profile == null) return null;
		// The skin manager's texture map for the profile; with no SKIN entry this gives null.
		return (MinecraftProfileTexture) Minecraft.func_71410_x().func_152342_ad().func_152788_a(profile)
				.get(MinecraftProfileTexture.Type.SKIN);
	}
}
