package project.studio.manametalmod.airship;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraftforge.event.entity.EntityEvent;

/** Always allows airship entities to update, regardless of Forge's default update check. */
public final class AirshipEntityUpdateGuard {

    /**
     * Registered on the Forge event bus by AirshipCore.init.
     */
    public static final AirshipEntityUpdateGuard INSTANCE = new AirshipEntityUpdateGuard();

    private AirshipEntityUpdateGuard() {}

    @SubscribeEvent
    public void onCanUpdate(EntityEvent.CanUpdate event) {
        if (event.entity instanceof EntityAirship) event.canUpdate = true;
    }
}
