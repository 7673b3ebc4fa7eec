/*
 * An airship control block drawn from its json model; its render type is looked up once and then
 * kept.
 */
package project.studio.manametalmod.airship;

import project.studio.manametalmod.renderer.jsonblock.IBlockJsonModel;

/**
 * 飞行装置: each one aboard makes the ship faster.
 */
public final class BlockAirshipEngine extends BlockAirshipControl
    implements IBlockJsonModel {

    public BlockAirshipEngine() {
        super("BlockAirshipEngine", "ModelLaputaFlightDevice");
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
