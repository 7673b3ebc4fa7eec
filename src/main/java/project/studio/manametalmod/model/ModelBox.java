package project.studio.manametalmod.model;

import net.minecraft.client.model.ModelRenderer;

/**
 * A box in the later model format, with the mirror flag as its last argument. 1.7.10 takes
 * mirroring from the renderer, so the flag is set on the renderer before the box is built.
 */
public class ModelBox extends net.minecraft.client.model.ModelBox {
	public ModelBox(ModelRenderer renderer, int textureX, int textureY, float x, float y, float z, int dx, int dy,
			int dz, float delta, boolean mirror) {
		// The flag must be set before the box reads it, and a super call has to come first, hence
		// the helper.
		super(mirrored(renderer, mirror), textureX, textureY, x, y, z, dx, dy, dz, delta);
	}

	private static ModelRenderer mirrored(ModelRenderer renderer, boolean mirror) {
		// The flag stays on the renderer, so boxes added to it afterwards are mirrored too.
		renderer.field_78809_i = mirror;
		return renderer;
	}
}
