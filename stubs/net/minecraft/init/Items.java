package net.minecraft.init;

import net.minecraft.item.Item;

import cpw.mods.fml.common.registry.GameRegistry;

/** Stand-in for Minecraft's vanilla items that the mod names, each registered under its name. */
public class Items {
    /** diamond, dye, quartz, nether_star */
    public static final Item field_151045_i = GameRegistry.vanilla("diamond", new Item().func_77655_b("diamond"));
    public static final Item field_151100_aR = GameRegistry.vanilla("dye", new Item().func_77655_b("dyePowder").func_77627_a(true));
    public static final Item field_151128_bU = GameRegistry.vanilla("quartz", new Item().func_77655_b("netherquartz"));
    public static final Item field_151156_bN = GameRegistry.vanilla("nether_star", new Item().func_77655_b("netherStar"));
    /** apple, bread, glass_bottle, potion (water bottle at damage 0) */
    public static final Item field_151034_e = GameRegistry.vanilla("apple", new Item().func_77655_b("apple"));
    public static final Item field_151025_P = GameRegistry.vanilla("bread", new Item().func_77655_b("bread"));
    public static final Item field_151069_bo = GameRegistry.vanilla("glass_bottle", new Item().func_77655_b("glassBottle"));
    public static final Item field_151068_bn = GameRegistry.vanilla("potion", new Item().func_77655_b("potion").func_77625_d(1).func_77627_a(true));
    /** wheat_seeds */
    public static final Item field_151014_N = GameRegistry.vanilla("wheat_seeds", new Item().func_77655_b("seeds"));
}
