/*
 * Places one block for a player the way a server-side right-click would, and returns a Result
 * instead of throwing. place first runs the cheap refusals: bad input, the position check, the
 * player's edit check, manor PLACE_BLOCK permission and, when MMM.isFTBU is set,
 * FTBCore.canbreakBlock. It then requires the target to be air or replaceable. The block is placed
 * through a FakePlayer built from the player's UUID and name, then the block and metadata are
 * verified and a Forge place event is fired. Any failure after the snapshot is taken rolls the
 * spot back through restore.
 */
package project.studio.manametalmod.blueprint;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.world.BlockEvent;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.api.addon.FTBCore;
import project.studio.manametalmod.manor.ManorPermission;
import project.studio.manametalmod.manor.ManorPermissionType;

public final class CrystalBuilderPlacement {

    /**
     * PLACED means success. UNLOADED means the position check failed. BLOCKED means the spot or
     * the placement failed. DENIED means a permission check or the place event refused.
     * UNSUPPORTED means bad input or a world that is not a WorldServer.
     */
    public enum Result {
        PLACED,
        UNLOADED,
        BLOCKED,
        DENIED,
        UNSUPPORTED
    }

    private CrystalBuilderPlacement() {}

    public static Result place(EntityPlayerMP player, World world, int x, int y, int z, Block block, int metadata,
            ItemStack material) {
        // Only ItemBlock materials are accepted, because the placement below casts the item to
        // ItemBlock.
        if (player == null || world == null || block == null || material == null
                || !(material.func_77973_b() instanceof ItemBlock)) {
            return Result.UNSUPPORTED;
        }
        if (!world.func_72899_e(x, y, z)) {
            return Result.UNLOADED;
        }
        if (!player.func_82247_a(x, y, z, ForgeDirection.UP.ordinal(), material)) {
            return Result.DENIED;
        }
        if (!ManorPermission.playerHasManorPermission(player, ManorPermissionType.PLACE_BLOCK)) {
            return Result.DENIED;
        }
        if (MMM.isFTBU && !FTBCore.canbreakBlock(x, y, z, player)) {
            return Result.DENIED;
        }

        Block oldBlock = world.func_147439_a(x, y, z);
        if (oldBlock != Blocks.field_150350_a && !oldBlock.isReplaceable(world, x, y, z)) {
            return Result.BLOCKED;
        }
        if (!world.func_147472_a(block, x, y, z, false, ForgeDirection.UP.ordinal(), player, material)) {
            return Result.BLOCKED;
        }
        // FakePlayerFactory needs a WorldServer, so this check comes after the cheaper world
        // tests.
        if (!(world instanceof WorldServer)) {
            return Result.UNSUPPORTED;
        }

        // The fake player's selected slot and slot-0 stack are saved. Slot 0 is then selected and
        // given a copy of material, and the fake player is moved to the block centre.
        // FakePlayerFactory hands back the same fake player for the same profile, so the finally
        // block must put both back.
        FakePlayer fakePlayer = FakePlayerFactory.get((WorldServer) world,
                new GameProfile(player.func_110124_au(), player.func_70005_c_()));
        int oldSlot = fakePlayer.field_71071_by.field_70461_c;
        ItemStack oldSlotZero = fakePlayer.field_71071_by.func_70301_a(0);
        fakePlayer.field_71071_by.field_70461_c = 0;
        fakePlayer.field_71071_by.func_70299_a(0, material.func_77946_l());
        fakePlayer.func_70107_b(x + 0.5D, y + 0.5D, z + 0.5D);

        // The snapshot is taken before anything changes, so each later failure can roll the spot
        // back; the place event also receives it as the prior state.
        BlockSnapshot previous = BlockSnapshot.getBlockSnapshot(world, x, y, z);
        ItemBlock itemBlock = (ItemBlock) material.func_77973_b();
        try {
            // A fresh copy of material is placed, so the caller's stack is not passed to
            // placeBlockAt. The hit point is the block centre (0.5 on each axis).
            boolean placed = itemBlock.placeBlockAt(material.func_77946_l(), fakePlayer, world, x, y, z,
                    ForgeDirection.UP.ordinal(), 0.5F, 0.5F, 0.5F, metadata);
            if (!placed) {
                return Result.BLOCKED;
            }
            // If the block now at the spot is not the requested one, the placement is undone.
            if (world.func_147439_a(x, y, z) != block) {
                restore(previous);
                return Result.BLOCKED;
            }

            // The metadata is written again and read back; a mismatch undoes the placement.
            world.func_72921_c(x, y, z, metadata, 2);
            if (world.func_72805_g(x, y, z) != metadata) {
                restore(previous);
                return Result.BLOCKED;
            }

            // The Forge place event fires after the block is already in the world, so a cancel is
            // honoured by restoring the snapshot and reporting DENIED.
            BlockEvent.PlaceEvent event = ForgeEventFactory.onPlayerBlockPlace(fakePlayer, previous,
                    ForgeDirection.UP);
            if (event.isCanceled()) {
                restore(previous);
                return Result.DENIED;
            }
            return Result.PLACED;
        } catch (Throwable error) {
            restore(previous);
            MMM.Logg("[CrystalBuilder] Placement failed at " + x + "," + y + "," + z + ": " + error.toString());
            return Result.BLOCKED;
        } finally {
            fakePlayer.field_71071_by.func_70299_a(0, oldSlotZero);
            fakePlayer.field_71071_by.field_70461_c = oldSlot;
        }
    }

    /**
     * The restore runs with the world's restoringBlockSnapshots flag raised. The flag's earlier
     * value is put back even on an exception, so an outer restore keeps its own state.
     */
    private static void restore(BlockSnapshot snapshot) {
        boolean restoring = snapshot.world.restoringBlockSnapshots;
        try {
            snapshot.world.restoringBlockSnapshots = true;
            snapshot.restore(true, false);
        } finally {
            snapshot.world.restoringBlockSnapshots = restoring;
        }
    }
}
