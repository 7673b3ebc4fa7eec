package net.minecraft.block.material;

/** Stand-in for Minecraft's block materials. */
public class Material {
    /** air, wood, rock, iron, glass */
    public static final Material field_151579_a = new Material();
    public static final Material field_151575_d = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151592_s = new Material();

    /** anvil, grass, ground, sand, leaves, plants, water, circuits, ice, portal */
    public static final Material field_151574_g = new Material();
    public static final Material field_151577_b = new Material();
    public static final Material field_151578_c = new Material();
    public static final Material field_151595_p = new Material();
    public static final Material field_151584_j = new Material();
    public static final Material field_151585_k = new Material();
    public static final Material field_151586_h = new Material();
    public static final Material field_151594_q = new Material();
    public static final Material field_151588_w = new Material();
    public static final Material field_151567_E = new Material();
    private boolean solid = true;

    static {
        field_151579_a.solid = false;
        field_151585_k.solid = false;
        field_151586_h.solid = false;
        field_151594_q.solid = false;
        field_151567_E.solid = false;
    }

    /** isSolid: plants, water, circuits, portals and air hold nothing up */
    public boolean func_76220_a() {
        return solid;
    }

    /** blocksMovement: entities pass through what is not solid */
    public boolean func_76230_c() {
        return solid;
    }

    /** isReplaceable: of the materials here air, water, lava and fire give way to a placed block */
    public boolean func_76222_j() {
        return this == field_151579_a || func_76224_d() || this == field_151581_o;
    }

    /** lava, fire */
    public static final Material field_151587_i = new Material();
    public static final Material field_151581_o = new Material();

    static {
        field_151587_i.solid = false;
        field_151581_o.solid = false;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return this == field_151586_h || this == field_151587_i;
    }
}
