/*
 * Contract for a tile that supplies MysteriousEnergy: whether it can output, a per-target maximum,
 * its capacity and its stored energy.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.tileentity.TileEntity;

public interface IMysteriousEnergyMaker {

    public boolean canOut();

    public int MaxOut(TileEntity tile);

    public int getMaxEnergy();

    public MysteriousEnergy getEnergy();
    
}
