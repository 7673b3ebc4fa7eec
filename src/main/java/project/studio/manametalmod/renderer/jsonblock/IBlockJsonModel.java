package project.studio.manametalmod.renderer.jsonblock;

/**
 * A block drawn from its registered JSON/OBJ model.
 */
public interface IBlockJsonModel {
    /**
     * Reads renderID on each call, so it gives -1 until the client's renderer sets it.
     */
    default int renderType() {
        return JsonBlock.renderID;
    }
}
