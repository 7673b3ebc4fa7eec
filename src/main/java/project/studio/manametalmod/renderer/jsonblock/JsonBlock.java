package project.studio.manametalmod.renderer.jsonblock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

/**
 * The blocks drawn from a JSON/OBJ model: each block with its model name and the switches and
 * offset its renderer reads, as registered.
 */
public class JsonBlock {
    /**
     * One entry per block; registering a block again replaces its earlier entry.
     */
    public static final Map<Block, JsonBlock> models = new HashMap<Block, JsonBlock>();
    /** The render type of every model block; the client's renderer takes it, -1 until then. */
    public static int renderID = -1;

    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final int offset;
    public final String modelName;

    private JsonBlock(boolean first, boolean second, boolean third, int offset, String modelName) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.offset = offset;
        this.modelName = modelName;
    }

    /**
     * The model name, flags and offset are stored as given; nothing is checked.
     */
    public static void registerModel(Block block, boolean first, boolean second, boolean third, int offset, String modelName) {
        models.put(block, new JsonBlock(first, second, third, offset, modelName));
    }
}
