package project.studio.manametalmod.fashion.weapon;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import project.studio.manametalmod.MMM;

/**
 * A weapon fashion model drawn from an OBJ mesh, manametalmod:models/fashion/weapon/<resource>.obj.
 */
public abstract class IOBJModelWeaponBase extends IModelWeaponBase {

	public final IModelCustom model;

	public IOBJModelWeaponBase(String resource) {
		// Loads once, at construction. Resource "x" reads
		// manametalmod:models/fashion/weapon/x.obj.
		this.model = AdvancedModelLoader.loadModel(new ResourceLocation(MMM.getMODID(), "models/fashion/weapon/" + resource + ".obj"));
	}

	/**
	 * The mesh is drawn at one OBJ unit per unit, without the 1/16 scale, which is the size
	 * WeaponModelBounds measures it at.
	 */
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale) {
		// Scale and the pose arguments are ignored; the caller's matrix alone places and sizes the
		// mesh.
		this.model.renderAll();
	}
}
