package net.minecraft.block;

/** Stand-in for Minecraft's stairs, shaped after a model block. */
public class BlockStairs extends Block {
    protected BlockStairs(Block model, int metadata) {
        super(model.field_149764_J);
    }
}
