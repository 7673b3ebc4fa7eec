package net.minecraft.block.material;

/** Stand-in for Minecraft's block materials. */
public class Material {
    /** air, wood, rock, iron, glass */
    public static final Material field_151579_a = new Material();
    public static final Material field_151575_d = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151592_s = new Material();

    /** isReplaceable: of the materials here only air gives way to a placed block */
    public boolean func_76222_j() {
        return this == field_151579_a;
    }
}
