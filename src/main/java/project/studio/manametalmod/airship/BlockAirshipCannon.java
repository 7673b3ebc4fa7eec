/*
 * Airship cannon control block with a lowered, inset shape that renders through the JSON model
 * render type.
 */
package project.studio.manametalmod.airship;

import project.studio.manametalmod.renderer.jsonblock.IBlockJsonModel;

/**
 * 大炮
 */
public final class BlockAirshipCannon extends BlockAirshipControl
    implements IBlockJsonModel {

    public BlockAirshipCannon() {
        super("BlockAirshipCannon", "ModelAirshipCannon");
        // Inset one sixteenth on X and Z and three quarters of a block tall.
        this.func_149676_a(0.0625F, 0, 0.0625F, 1 - 0.0625F, 0.75F,
            1 - 0.0625F);
    }

    public int renderID = -1;

    @Override
    public int func_149645_b() {
        // -1 means the render type has not been looked up yet; it is fetched once and then reused.
        if (this.renderID == -1) this.renderID = this.renderType();
        return this.renderID;
    }

}
