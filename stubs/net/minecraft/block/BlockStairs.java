package net.minecraft.block;

/** Stand-in for Minecraft's stairs: made of a model block; the low two metadata bits are the facing. */
public class BlockStairs extends Block {
    public BlockStairs(Block model, int modelMetadata) {
        super(model.field_149764_J);
    }
}
