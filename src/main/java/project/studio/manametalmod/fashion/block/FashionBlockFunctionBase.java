package project.studio.manametalmod.fashion.block;

/**
 * What a fashion block does beyond standing in for its target, such as restyling the target it
 * replaces. FashionBlockType holds one per entry, or null.
 */
public abstract class FashionBlockFunctionBase {
}
