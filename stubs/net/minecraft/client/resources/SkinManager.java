package net.minecraft.client.resources;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import com.google.common.collect.Iterables;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.properties.Property;

import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft's skin manager: it reads a profile's "textures" property (base64 JSON, as
 * the session server signs it) into its textures; nothing is downloaded.
 */
public class SkinManager {
    /** loadSkinFromCache: the textures the profile names, by type */
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> func_152788_a(GameProfile profile) {
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures =
            new HashMap<MinecraftProfileTexture.Type, MinecraftProfileTexture>();
        Property property = Iterables.getFirst(profile.getProperties().get("textures"), null);
        if (property == null) return textures;
        try {
            String json = new String(Base64.getDecoder().decode(property.getValue()), Charset.forName("UTF-8"));
            JsonObject all = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("textures");
            for (MinecraftProfileTexture.Type type : MinecraftProfileTexture.Type.values()) {
                JsonObject texture = all == null ? null : all.getAsJsonObject(type.name());
                if (texture == null) continue;
                Map<String, String> metadata = new HashMap<String, String>();
                if (texture.has("metadata")) {
                    for (Entry<String, JsonElement> entry : texture.getAsJsonObject("metadata").entrySet()) {
                        metadata.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
                textures.put(type, new MinecraftProfileTexture(texture.get("url").getAsString(), metadata));
            }
        } catch (RuntimeException e) {
            // A property that isn't textures JSON names no textures, as in Minecraft.
        }
        return textures;
    }

    /** func_152792_a: where the texture is kept, skins/<hash> */
    public ResourceLocation func_152792_a(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        return new ResourceLocation("skins/" + texture.getHash());
    }
}
