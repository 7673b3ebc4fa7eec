package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.WavefrontObject;

/** Stand-in for Forge's model loader: it reads .obj models. */
public class AdvancedModelLoader {
    public static IModelCustom loadModel(ResourceLocation resource) {
        String path = resource.func_110623_a();
        // Only .obj works here; Forge also loads Techne (.tcn) models.
        if (!path.endsWith(".obj")) throw new IllegalArgumentException("No model loader for " + resource);
        return new WavefrontObject(resource);
    }
}
