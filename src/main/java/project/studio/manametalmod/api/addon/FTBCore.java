package project.studio.manametalmod.api.addon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

/**
 * The FTBU addon's claim checks. FTBU guards its claimed chunks by cancelling the break event, so
 * a block may be taken when its break event goes through.
 */
public class FTBCore {
    public static boolean canbreakBlock(int x, int y, int z, EntityPlayer player) {
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(x, y, z, player.field_70170_p,
            player.field_70170_p.func_147439_a(x, y, z), player.field_70170_p.func_72805_g(x, y, z), player);
        return !MinecraftForge.EVENT_BUS.post(event);
    }
}
