package net.minecraft.world.biome;

/** Stand-in for Minecraft's biomes: the plains the stand-in's worlds are made of. */
public class BiomeGenBase {
    /** plains */
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1).func_76735_a("Plains");
    /** biomeID, biomeName */
    public final int field_76756_M;
    public String field_76791_y;

    public BiomeGenBase(int id) {
        field_76756_M = id;
    }

    /** setBiomeName */
    public BiomeGenBase func_76735_a(String name) {
        field_76791_y = name;
        return this;
    }
}
