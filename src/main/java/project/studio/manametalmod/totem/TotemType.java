package project.studio.manametalmod.totem;

import java.util.Random;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** What a totem is and what it does each 40-tick cycle with the spring it is linked to. */
public enum TotemType {
    /** Burns nether quartz into mana and pours the mana into its spring. */
    Magic;

    /** The one item each type takes, by ordinal. */
    public static final ItemStack[] needItem = { new ItemStack(Items.field_151128_bU) };

    /** The mana a totem makes from one item and the most it pours into its spring a cycle. */
    public static final int MANA_PER_ITEM = 100;

    public void update(TileEntityTotem totem, TileEntityTotemSpring spring, World world, Random rand) {
        // Without a spring nothing is burned or poured.
        if (spring == null) return;
        switch (this) {
        case Magic:
            // One quartz in five is kept.
            if (!totem.isFull() && totem.removeItem(needItem[ordinal()], 20)) {
                totem.add(MANA_PER_ITEM);
            }
            // Example: 250 stored mana pours 100 and leaves 150; the spring has no cap here.
            int poured = Math.min(totem.mana, MANA_PER_ITEM);
            totem.mana -= poured;
            spring.mana += poured;
            break;
        }
    }
}
