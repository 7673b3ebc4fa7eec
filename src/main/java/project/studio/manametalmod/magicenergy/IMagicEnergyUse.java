package project.studio.manametalmod.magicenergy;

/** A machine that takes magic energy in. */
public interface IMagicEnergyUse {

    public boolean needEnergy();

    public void onImportEnergy();

    public void addEnergy(MagicEnergy magicEnergy);

    public int getMaxEnergy();

    public MagicEnergy getEnergy();

    public boolean canImport();
}
