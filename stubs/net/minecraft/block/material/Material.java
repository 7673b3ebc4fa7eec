package net.minecraft.block.material;

/** Stand-in for Minecraft's block materials. */
public class Material {
    /** air, wood, rock, iron, glass */
    public static final Material field_151579_a = new Material();
    public static final Material field_151575_d = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151592_s = new Material();

    /** water, lava, fire, portal */
    public static final Material field_151586_h = new Material().liquid();
    public static final Material field_151587_i = new Material().liquid();
    public static final Material field_151581_o = new Material().passable().replaceable();
    public static final Material field_151567_E = new Material().passable();
    private boolean liquid;
    private boolean passable;
    private boolean replaceable;

    static {
        field_151579_a.passable().replaceable();
    }

    private Material liquid() {
        liquid = true;
        return passable().replaceable();
    }

    private Material passable() {
        passable = true;
        return this;
    }

    private Material replaceable() {
        replaceable = true;
        return this;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** blocksMovement */
    public boolean func_76230_c() {
        return !passable;
    }

    /** isReplaceable */
    public boolean func_76222_j() {
        return replaceable;
    }
}
