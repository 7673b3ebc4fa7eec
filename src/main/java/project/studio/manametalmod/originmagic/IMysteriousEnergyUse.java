/*
 * Contract for a tile that takes in MysteriousEnergy: whether it needs energy, whether it can
 * import, an import hook, adding energy, its capacity and its stored energy.
 */
package project.studio.manametalmod.originmagic;

public interface IMysteriousEnergyUse {
    
    public boolean needEnergy();
    
    public void onImportEnergy();
    
    public void addEnergy(MysteriousEnergy energy);
    
    public int getMaxEnergy();

    public MysteriousEnergy getEnergy();

    public boolean canImport();
}
