package net.minecraft.client.resources.data;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in for Minecraft's reader of a texture's "animation" metadata section. */
public class AnimationMetadataSectionSerializer implements JsonDeserializer<AnimationMetadataSection> {
    @Override
    public AnimationMetadataSection deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        // Nothing is range-checked here, unlike Minecraft, which rejects a frame time, frame
        // index, width or height below its minimum.
        int frameTime = object.has("frametime") ? object.get("frametime").getAsInt() : 1;
        List<AnimationFrame> frames = new ArrayList<AnimationFrame>();
        if (object.has("frames")) {
            JsonArray array = object.getAsJsonArray("frames");
            for (int i = 0; i < array.size(); i++) {
                JsonElement frame = array.get(i);
                if (frame.isJsonObject()) {
                    JsonObject entry = frame.getAsJsonObject();
                    frames.add(new AnimationFrame(entry.get("index").getAsInt(), entry.has("time") ? entry.get("time").getAsInt() : -1));
                } else {
                    frames.add(new AnimationFrame(frame.getAsInt(), -1));
                }
            }
        }
        int width = object.has("width") ? object.get("width").getAsInt() : -1;
        int height = object.has("height") ? object.get("height").getAsInt() : -1;
        return new AnimationMetadataSection(frames, width, height, frameTime);
    }
}
