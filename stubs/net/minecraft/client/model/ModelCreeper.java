package net.minecraft.client.model;

/** Stand-in for Minecraft's creeper model; its parts are not needed here. */
public class ModelCreeper extends ModelBase {
}
