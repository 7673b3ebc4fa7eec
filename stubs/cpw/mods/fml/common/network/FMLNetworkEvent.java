package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for FML's connection events. */
public class FMLNetworkEvent extends Event {
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
