/*
 * Adds one saved counter, summonTower, to an ordinary hostile mob. It is written into the mob's
 * own NBT and read back from it, so the count survives a save and reload.
 */
package project.studio.manametalmod.atlantis;

import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import project.studio.manametalmod.core.NBTHelp;

/** Omicron, the boss of Atlantis. Its Dragon crystals count summonTower down toward its next tower. */
public class BossOmicron extends EntityMob implements IBossDisplayData {
    public int summonTower;

    public BossOmicron(World world) {
        super(world);
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("summonTower", this.summonTower);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // A tag without the key reads as 0, so a boss saved without the counter loads with it
        // reset.
        this.summonTower = NBTHelp.getIntSafe("summonTower", tag, 0);
    }
}
