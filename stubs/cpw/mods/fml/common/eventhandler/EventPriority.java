package cpw.mods.fml.common.eventhandler;

/** Stand-in for FML's listener priorities, highest first. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
