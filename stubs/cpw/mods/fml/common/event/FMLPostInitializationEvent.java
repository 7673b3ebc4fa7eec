package cpw.mods.fml.common.event;

/** Stand-in for FML's lifecycle event of the same name. */
public class FMLPostInitializationEvent {
}
