package net.minecraft.block;

/** Stand-in for Minecraft's wall, shaped after a model block. */
public class BlockWall extends Block {
    public BlockWall(Block model) {
        // Only the model's material is kept here.
        super(model.field_149764_J);
    }
}
