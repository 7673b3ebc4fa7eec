package net.minecraft.world;

/** Stand-in for Minecraft's world provider: it names the dimension and holds the brightness of each light level. */
public class WorldProvider {
    /** dimensionId */
    public int field_76574_g;
    /** lightBrightnessTable */
    public float[] field_76573_f = new float[16];

    {
        func_76556_a();
    }

    /** getProviderForDimension */
    public static WorldProvider func_76570_a(int dimension) {
        WorldProvider provider = new WorldProvider();
        provider.field_76574_g = dimension;
        return provider;
    }

    /** registerWorld */
    public void func_76558_a(World world) {
        // Ignores world here; Minecraft's registerWorld stores it as worldObj.
        func_76556_a();
    }

    /** generateLightBrightnessTable */
    protected void func_76556_a() {
        for (int level = 0; level <= 15; level++) {
            float dark = 1.0F - level / 15.0F;
            field_76573_f[level] = (1.0F - dark) / (dark * 3.0F + 1.0F);
        }
    }
}
