package net.minecraft.nbt;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

/** Stand-in for Minecraft's NBT helpers: a game profile saved as Name, Id and Properties. */
public final class NBTUtil {
    /** func_152459_a: the profile, or null when the tag has neither name nor id */
    public static GameProfile func_152459_a(NBTTagCompound tag) {
        String name = tag.func_150297_b("Name", 8) ? tag.func_74779_i("Name") : null;
        String id = tag.func_150297_b("Id", 8) ? tag.func_74779_i("Id") : null;
        // Only absent keys count here; Minecraft also returns null when both are empty strings.
        if (name == null && id == null) return null;
        UUID uuid;
        try {
            uuid = id == null ? null : UUID.fromString(id);
        } catch (IllegalArgumentException e) {
            uuid = null;
        }
        GameProfile profile = new GameProfile(uuid, name);
        if (tag.func_150297_b("Properties", 10)) {
            NBTTagCompound properties = tag.func_74775_l("Properties");
            for (String key : properties.func_150296_c()) {
                NBTTagList list = properties.func_150295_c(key, 10);
                for (int i = 0; i < list.func_74745_c(); i++) {
                    NBTTagCompound entry = list.func_150305_b(i);
                    String value = entry.func_74779_i("Value");
                    profile.getProperties().put(key, entry.func_150297_b("Signature", 8)
                        ? new Property(key, value, entry.func_74779_i("Signature")) : new Property(key, value));
                }
            }
        }
        return profile;
    }

    /** func_152460_a: writes the profile into the tag */
    public static NBTTagCompound func_152460_a(NBTTagCompound tag, GameProfile profile) {
        if (profile.getName() != null && !profile.getName().isEmpty()) tag.func_74778_a("Name", profile.getName());
        if (profile.getId() != null) tag.func_74778_a("Id", profile.getId().toString());
        if (!profile.getProperties().isEmpty()) {
            NBTTagCompound properties = new NBTTagCompound();
            for (String key : profile.getProperties().keySet()) {
                NBTTagList list = new NBTTagList();
                for (Property property : profile.getProperties().get(key)) {
                    NBTTagCompound entry = new NBTTagCompound();
                    entry.func_74778_a("Value", property.getValue());
                    if (property.hasSignature()) entry.func_74778_a("Signature", property.getSignature());
                    list.func_74742_a(entry);
                }
                properties.func_74782_a(key, list);
            }
            tag.func_74782_a("Properties", properties);
        }
        return tag;
    }
}
