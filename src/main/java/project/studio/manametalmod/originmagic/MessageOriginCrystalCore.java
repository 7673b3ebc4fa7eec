/*
 * A client-to-server request to start a crafting run on an Origin Crystal Core, carrying the
 * recipe index, the tile coordinates and a count as five ints. The handler checks things in order:
 * that decoding worked and the count is 1..10, that the player's open container is a
 * ContainerOriginCrystalCore whose tile matches the coordinates and lies within range, that the
 * recipe exists, and that the tile is idle with slot 0 empty. Then, while holding the tile's lock,
 * it works out the largest count the player's level and inventory cover, caps it by stack limits,
 * asks the tile canStartCraft, and only then takes items and levels and starts the craft.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.MMM;

public class MessageOriginCrystalCore implements IMessage,
        IMessageHandler<MessageOriginCrystalCore, IMessage> {

    private int recipeIndex;
    private int x;
    private int y;
    private int z;
    private int count;
    /**
     * Only fromBytes clears this, when the payload length is wrong.
     */
    private boolean valid = true;

    public MessageOriginCrystalCore() {
    }

    public MessageOriginCrystalCore(int recipeIndex, int x, int y, int z, int count) {
        this.recipeIndex = recipeIndex;
        this.x = x;
        this.y = y;
        this.z = z;
        this.count = count;
    }

    @Override
    public IMessage onMessage(MessageOriginCrystalCore message, MessageContext ctx) {
        // Counts outside 1..10 are dropped, the same range parseCount enforces on the client.
        if (!message.valid || message.count < 1 || message.count > 10) {
            return null;
        }

        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

        // The request only applies to the container this player has open, so a player can't reach
        // a core they are not viewing.
        if (!(player.field_71070_bA instanceof ContainerOriginCrystalCore)) {
            return null;
        }

        ContainerOriginCrystalCore container = (ContainerOriginCrystalCore) player.field_71070_bA;
        TileEntityOriginCrystalCore tile = container.tile;

        // The coordinates must equal the open tile's own, and the func_70092_e value to the block
        // centre must not exceed 64.
        if (tile.field_145851_c != message.x
                || tile.field_145848_d != message.y
                || tile.field_145849_e != message.z
                || player.func_70092_e(
                tile.field_145851_c + 0.5D,
                tile.field_145848_d + 0.5D,
                tile.field_145849_e + 0.5D
        ) > 64.0D) {
            return null;
        }

        OriginCrystalRecipe recipe = OriginCrystalRecipe.getRecipe(message.recipeIndex);

        // A tile that is working, or whose func_70297_j_ slot 0 already holds a stack, takes no
        // new craft.
        if (recipe == null || tile.working || tile.func_70301_a(0) != null) {
            return null;
        }

        // Holding the tile's monitor keeps two handler calls on the same tile from interleaving
        // between the checks and startCraft.
        synchronized (tile) {
            int craftCount = getCraftableCount(recipe, player, message.count);
            if (craftCount <= 0) {
                return null;
            }

            // Multiplying in long keeps a large product from overflowing. With an output of 4 per
            // craft and a count of 10 the total is 40: under a cap of 64 nothing changes, while
            // under a cap of 16 the count drops to min(10, 16/4) = 4.
            long totalOutput = (long) recipe.output.field_77994_a * (long) craftCount;
            if (totalOutput > Math.min(recipe.output.func_77976_d(), tile.func_70297_j_())) {
                craftCount = Math.min(
                        craftCount,
                        Math.min(recipe.output.func_77976_d(), tile.func_70297_j_()) / recipe.output.field_77994_a
                );

                if (craftCount <= 0) {
                    return null;
                }
            }

            // Copying first leaves the recipe's own output stack unscaled.
            ItemStack output = recipe.output.func_77946_l();
            output.field_77994_a *= craftCount;

            if (!tile.canStartCraft(message.recipeIndex, output)) {
                return null;
            }

            // Items are taken only after canStartCraft agrees, so a refused start costs the player
            // nothing.
            if (!consumeRequirements(recipe, player, craftCount)) {
                return null;
            }

            // Levels taken equal the per-craft need times the count, for example 5 × 3 = 15.
            player.func_82242_a(-recipe.needExperienceLevel * craftCount);
            tile.startCraft(message.recipeIndex, output);
            container.func_75142_b();
            return null;
        }
    }

    private static int getCraftableCount(
            OriginCrystalRecipe recipe,
            EntityPlayerMP player,
            int requestedCount
    ) {
        // A need of zero or less puts no level limit on the count; otherwise level 23 with a need
        // of 5 allows 23 / 5 = 4.
        int maxByLevel = recipe.needExperienceLevel <= 0
                ? requestedCount
                : player.field_71068_ca / recipe.needExperienceLevel;

        int maxCount = Math.min(requestedCount, maxByLevel);

        // Counts are tried from the highest downward, so the first one that passes is the largest
        // affordable count.
        for (int count = maxCount; count > 0; count--) {
            if (hasRequirements(recipe, player, count)) {
                return count;
            }
        }

        return 0;
    }

    /**
     * Simulates the crafts on a copy of the stack sizes, so the real inventory stays untouched.
     * For each craft and each ingredient it draws from matching slots in slot order, ignoring NBT,
     * and fails as soon as an ingredient comes up short. For example, two crafts needing 3 each
     * from slots holding 4 and 2 succeed: the first takes 3 from the 4, and the second takes 1
     * plus 2.
     */
    private static boolean hasRequirements(
            OriginCrystalRecipe recipe,
            EntityPlayerMP player,
            int count
    ) {
        int slotCount = player.field_71071_by.func_70302_i_();
        int[] available = new int[slotCount];

        for (int slot = 0; slot < slotCount; slot++) {
            ItemStack stack = player.field_71071_by.func_70301_a(slot);
            available[slot] = stack == null ? 0 : stack.field_77994_a;
        }

        for (int current = 0; current < count; current++) {
            for (int i = 0; i < recipe.ingredients.length; i++) {
                ItemStack requirement = recipe.ingredients[i];
                int remaining = requirement.field_77994_a;

                for (int slot = 0; slot < slotCount && remaining > 0; slot++) {
                    ItemStack stack = player.field_71071_by.func_70301_a(slot);

                    // Slots already used up by earlier crafts in this simulation are skipped.
                    if (stack == null || available[slot] <= 0) {
                        continue;
                    }

                    if (MMM.isItemStackEqualNoNBT(stack, requirement)) {
                        int used = Math.min(remaining, available[slot]);
                        available[slot] -= used;
                        remaining -= used;
                    }
                }

                if (remaining > 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Removes each ingredient once per craft through MMM.clearItemsNoNBT and stops with false at
     * the first removal that fails.
     */
    private static boolean consumeRequirements(
            OriginCrystalRecipe recipe,
            EntityPlayerMP player,
            int count
    ) {
        for (int current = 0; current < count; current++) {
            for (int i = 0; i < recipe.ingredients.length; i++) {
                if (!MMM.clearItemsNoNBT(recipe.ingredients[i], player)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // Exactly 20 bytes, five ints, is accepted; any other length is marked invalid and its
        // bytes are skipped, so onMessage drops it.
        if (buffer.readableBytes() != 20) {
            this.valid = false;
            buffer.skipBytes(buffer.readableBytes());
            return;
        }

        this.recipeIndex = buffer.readInt();
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.count = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        // The write order must match the read order in fromBytes.
        buffer.writeInt(this.recipeIndex);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeInt(this.count);
    }
}
