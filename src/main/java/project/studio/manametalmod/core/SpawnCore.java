package project.studio.manametalmod.core;

import net.minecraft.block.Block;

/** The fluids of the mod. */
public class SpawnCore {
    /**
     * The sacred mana fluid's block. Forge's fluids are not in the stand-in, so it is not created
     * here and stays null; the Echoing Well then renders without its surface.
     */
    public static Block FluidSacredMana;
}
