package project.studio.manametalmod.atlantis;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/** The Atlantis items that other modules name: the certification badge. */
public class AtlantisCore {
    public static final Item CertificationBadge = new Item().func_77655_b("CertificationBadge");

    public static void init() {
        GameRegistry.registerItem(CertificationBadge, "CertificationBadge");
    }
}
