package net.minecraftforge.client;

/** Stand-in for Forge's custom item renderer: the places an item is drawn. */
public interface IItemRenderer {
    enum ItemRenderType {
        ENTITY, EQUIPPED, EQUIPPED_FIRST_PERSON, INVENTORY, FIRST_PERSON_MAP
    }
}
