package net.minecraft.block.material;

/** Stand-in for Minecraft's block materials. */
public class Material {
    /** air, wood, rock, iron, glass */
    public static final Material field_151579_a = new Material();
    public static final Material field_151575_d = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151592_s = new Material();

    /** anvil, grass, ground, sand, leaves, plants, water, circuits */
    public static final Material field_151574_g = new Material();
    public static final Material field_151577_b = new Material();
    public static final Material field_151578_c = new Material();
    public static final Material field_151595_p = new Material();
    public static final Material field_151584_j = new Material();
    public static final Material field_151585_k = new Material();
    public static final Material field_151586_h = new Material();
    public static final Material field_151594_q = new Material();
    private boolean solid = true;

    static {
        field_151579_a.solid = false;
        field_151585_k.solid = false;
        field_151586_h.solid = false;
        field_151594_q.solid = false;
    }

    /** isSolid: plants, water, circuits and air hold nothing up */
    public boolean func_76220_a() {
        return solid;
    }
}
