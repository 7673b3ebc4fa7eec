package net.minecraft.block.material;

/** Stand-in for Minecraft's block materials. */
public class Material {
    /** air, wood, rock, iron, glass */
    public static final Material field_151579_a = new Material();
    public static final Material field_151575_d = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151592_s = new Material();
    /** grass, ground, sand, leaves, plants, water, circuits */
    public static final Material field_151577_b = new Material();
    public static final Material field_151578_c = new Material();
    public static final Material field_151595_p = new Material();
    public static final Material field_151584_j = new Material();
    public static final Material field_151585_k = new Material();
    public static final Material field_151586_h = new Material();
    public static final Material field_151594_q = new Material();

    /** isReplaceable: of the materials here air and water give way to a placed block */
    public boolean func_76222_j() {
        return this == field_151579_a || this == field_151586_h;
    }
}
