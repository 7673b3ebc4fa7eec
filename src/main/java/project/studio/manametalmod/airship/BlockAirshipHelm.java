/*
 * An airship control block, the helm, drawn from its json model; its render type is looked up once
 * and then kept.
 */
package project.studio.manametalmod.airship;

import project.studio.manametalmod.renderer.jsonblock.IBlockJsonModel;

/**
 * 舵轮: the pilot takes the ship's helm here.
 */
public final class BlockAirshipHelm extends BlockAirshipControl
    implements IBlockJsonModel {

    public BlockAirshipHelm() {
        super("BlockAirshipHelm", "ModelSteeringWheel");
    }

    /**
     * -1 means not yet fetched; the first func_149645_b call stores renderType().
     */
    public int renderID = -1;

    @Override
    public int func_149645_b() {
        if (this.renderID == -1) this.renderID = this.renderType();
        return this.renderID;
    }

}
