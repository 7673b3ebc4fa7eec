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

    /** lava, fire, portal */
    public static final Material field_151587_i = new Material();
    public static final Material field_151581_o = new Material();
    public static final Material field_151567_E = new Material();
    private boolean liquid;
    private boolean replaceable;

    static {
        field_151587_i.solid = field_151581_o.solid = field_151567_E.solid = false;
        field_151586_h.liquid = field_151587_i.liquid = true;
        field_151579_a.replaceable = field_151586_h.replaceable = field_151587_i.replaceable = field_151581_o.replaceable = true;
    }

    /** blocksMovement: what holds nothing up lets things through */
    public boolean func_76230_c() {
        return solid;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** isReplaceable */
    public boolean func_76222_j() {
        return replaceable;
    }
}
