package project.studio.manametalmod.originmagic;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.DayResource;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

/**
 * The echoing well's daily draw: for energy, a player's draw turns a wheel over the 16 prizes, which
 * stops on a random one and puts it into the 9 output slots. The draw is counted in the player's
 * day resources, so it comes once a day.
 */
public class TileEntityEchoingWell extends TileEntityOriginMachine {

    public static final int DRAW_ENERGY_COST = 500;
    /** Ticks the wheel's highlight stays on each prize while it turns. */
    public static final int STEP_TICKS = 2;
    /**
     * Built on the first call rather than at class load. It must hold exactly 16 prizes to match
     * nextInt(16) and the % 16 in the highlight.
     */
    private static ItemStack[] prizes;

    public int animationTicks;
    public int animationTotalTicks;
    /** The prize the running or last draw stops on, -1 before the first draw. */
    public int selectedPrize = -1;
    public boolean drawing;
    public boolean clientUsedToday;
    /** A prize that did not fit into the output slots yet. */
    private ItemStack pendingPrize;

    public TileEntityEchoingWell() {
        // The 9 slots are the output slots the prize goes into.
        super(9, 10000);
    }

    public static ItemStack getPrize(int i) {
        if (prizes == null) {
            prizes = new ItemStack[] { new ItemStack(Items.field_151045_i, 2), new ItemStack(OriginMagic.ItemArtifactMaterials, 1, 0),
                    new ItemStack(Items.field_151166_bC, 4), new ItemStack(Items.field_151043_k, 8),
                    new ItemStack(LapudaCore.Aethercrystal, 8), new ItemStack(OriginMagic.ItemArtifactMaterials, 1, 1),
                    new ItemStack(Items.field_151042_j, 16), new ItemStack(Items.field_151079_bi, 4),
                    new ItemStack(Items.field_151156_bN, 1), new ItemStack(OriginMagic.ItemArtifactMaterials, 1, 2),
                    new ItemStack(Items.field_151128_bU, 16), new ItemStack(LapudaCore.ingotSkyPower, 8),
                    new ItemStack(ThuliumEmpireCore.ingotHolySoul, 4), new ItemStack(OriginMagic.ItemArtifactMaterials, 1, 3),
                    new ItemStack(Items.field_151045_i, 4), new ItemStack(Items.field_151166_bC, 8) };
        }
        // A copy, so awarded stacks never alter the table.
        return prizes[i].func_77946_l();
    }

    public int getDrawEnergyCost() {
        return DRAW_ENERGY_COST;
    }

    public int getHighlightedPrizeIndex() {
        // While drawing, the highlight moves one prize every STEP_TICKS, so tick 7 shows 7 / 2 %
        // 16 = 3. The -1 before the first draw shows as prize 0.
        return drawing ? animationTicks / STEP_TICKS % 16 : Math.max(0, selectedPrize);
    }

    /** A draw moves the day resource from an odd value to the next even one. */
    public boolean hasPlayerUsedToday(EntityPlayer player) {
        // Zero or an odd value means a draw is still available today.
        int state = MMM.getEntityNBT(player).carrer.day_resource[DayResource.EchoingWell.ordinal()];
        return state > 0 && state % 2 == 0;
    }

    public void startDraw(EntityPlayerMP player) {
        // Energy is checked last, so it is spent only when every other check passes. An unclaimed
        // prize blocks a new draw.
        if (drawing || pendingPrize != null || hasPlayerUsedToday(player) || !isMultipleBlock() || !useEnergy(DRAW_ENERGY_COST)) {
            return;
        }
        // This marks the day as used for this player, not for the well.
        MMM.getEntityNBT(player).carrer.day_resource[DayResource.EchoingWell.ordinal()]++;
        // The prize is fixed here on the server, and the wheel only shows it.
        selectedPrize = field_145850_b.field_73012_v.nextInt(16);
        // With prize 5 the wheel runs (32 + 5) × 2 = 74 ticks. At tick 74 the highlight is 74 / 2
        // % 16 = 5, so it stops where the draw landed.
        animationTicks = 0;
        // Two full turns of the wheel, then on to the chosen prize.
        animationTotalTicks = (32 + selectedPrize) * STEP_TICKS;
        drawing = true;
        func_70296_d();
    }

    /**
     * The caller takes over the stack, and it is cleared so it cannot be given twice.
     */
    public ItemStack removePendingPrizeForDrop() {
        ItemStack prize = pendingPrize;
        pendingPrize = null;
        return prize;
    }

    @Override
    public void func_145845_h() {
        if (field_145850_b.field_72995_K) {
            return;
        }
        // The animation is counted on the server. The prize appears only when it ends.
        if (drawing && ++animationTicks >= animationTotalTicks) {
            drawing = false;
            pendingPrize = getPrize(selectedPrize);
        }
        if (pendingPrize != null) {
            // addToSlots lowers the stack size by what fit. Any rest is retried on every tick
            // until the slots take it.
            addToSlots(pendingPrize, 0, items.length);
            if (pendingPrize.field_77994_a <= 0) {
                pendingPrize = null;
            }
            func_70296_d();
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        animationTicks = tag.func_74762_e("animationTicks");
        animationTotalTicks = tag.func_74762_e("animationTotalTicks");
        selectedPrize = tag.func_74762_e("selectedPrize");
        drawing = tag.func_74767_n("drawing");
        // 10 is the NBT compound tag type. A missing entry means no pending prize.
        pendingPrize = tag.func_150297_b("pendingPrize", 10) ? ItemStack.func_77949_a(tag.func_74775_l("pendingPrize")) : null;
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("animationTicks", animationTicks);
        tag.func_74768_a("animationTotalTicks", animationTotalTicks);
        tag.func_74768_a("selectedPrize", selectedPrize);
        tag.func_74757_a("drawing", drawing);
        if (pendingPrize != null) {
            tag.func_74782_a("pendingPrize", pendingPrize.func_77955_b(new NBTTagCompound()));
        }
    }
}
