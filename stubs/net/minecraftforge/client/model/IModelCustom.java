package net.minecraftforge.client.model;

/** Stand-in for Forge's loaded model. */
public interface IModelCustom {
    String getType();

    void renderAll();
}
