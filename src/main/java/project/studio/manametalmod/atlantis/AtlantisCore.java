/*
 * Creates and registers the Certification Badge item and the three entities of the Omicron fight,
 * all from the single init call.
 */
package project.studio.manametalmod.atlantis;

import net.minecraft.item.Item;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.ManaMetalMod;

/** Atlantis: its item and the creatures of the Omicron fight. */
public class AtlantisCore {
    public static Item CertificationBadge;

    public static void init() {
        CertificationBadge = new Item().func_77655_b("CertificationBadge");
        GameRegistry.registerItem(CertificationBadge, "CertificationBadge");
        // Entity ids 37 to 39 must not be reused by any other entity of this mod. Each entity is
        // tracked within 64 blocks and updated every 3 ticks, and only BossOmicron also sends
        // velocity updates.
        EntityRegistry.registerModEntity(EntityBossCrystalOmicron.class, "EntityBossCrystalOmicron", 37, ManaMetalMod.instance, 64, 3, false);
        EntityRegistry.registerModEntity(BossOmicron.class, "BossOmicron", 38, ManaMetalMod.instance, 64, 3, true);
        EntityRegistry.registerModEntity(EntityBossOmicronTower.class, "EntityBossOmicronTower", 39, ManaMetalMod.instance, 64, 3, false);
    }
}
