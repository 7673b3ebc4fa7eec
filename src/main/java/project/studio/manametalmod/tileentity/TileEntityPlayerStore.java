/*
 * Backs a player-run shop block with five sale slots, each with a price, a price type and a
 * per-player purchase limit, plus a deposit balance and an owner name. Purchase counts are kept
 * per player UUID string in purchaseRecords. canPlayerPurchase and recordPurchase read and update
 * those counts, and getLimitDescriptionPacket turns them into a per-player remaining view inside
 * the description tag. Prices and deposit are clamped to 0..MAX_MONEY_BALANCE by their setters and
 * on NBT read and write, and limits and counts are clamped to 0..MAX_PURCHASE_LIMIT. Save data and
 * description packets share func_145841_b, and the writingDescription flag set by
 * createDescriptionTag keeps purchase records out of packets.
 */
package project.studio.manametalmod.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraftforge.common.util.Constants;

import project.studio.manametalmod.ManaMetalAPI;
import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.core.TileEntityUpdate;
import project.studio.manametalmod.event.EventFoodRot;

public class TileEntityPlayerStore extends TileEntityUpdate implements ISidedInventory {
    /**
     * Sizes every per-slot array here (items, items_show, price, priceType, purchaseLimit and each
     * player's counts). The literal defaults for clientPurchaseRemaining and the LIMIT_VIEW_KEY
     * fallback hold exactly five -1 entries, so changing this count means changing those literals
     * too.
     */
    public static final int STORE_SLOT_COUNT = 5;
    private static final String PRICE_LONG_KEY = "priceLong";
    private static final String PURCHASE_RECORDS_KEY = "buyRecords";
    private static final String LIMIT_VIEW_KEY = "buyLimitView";
    /**
     * Ceiling for prices and deposit: clampMoney caps values at it, and tryAddDeposit rejects any
     * amount that would pass it.
     */
    private static final long MAX_MONEY_BALANCE = 8999999999999999999L;
    /**
     * Cap for both a slot's purchase limit and a player's stored count per slot, applied by
     * clampPurchaseLimit and recordPurchase.
     */
    public static final int MAX_PURCHASE_LIMIT = 64;
    public ItemStack items[] = new ItemStack[STORE_SLOT_COUNT];
    public String name = "store";
    public int open = 0;
    public String PlayerName = "unknown";
    /**
     * Tick counter for the display rotation in func_145845_h; it counts up to 60 and then resets
     * to 0.
     */
    public int changeItem = 0;
    /**
     * Slot index whose stack getTileEntityPlayerStoreItemName returns; it is picked at random
     * among filled slots.
     */
    public int showItemType = 0;
    public long[] price = new long[STORE_SLOT_COUNT];
    public int[] priceType = new int[STORE_SLOT_COUNT];
    /**
     * A limit of 0 means no limit, because canPlayerPurchase and getLimitDescriptionPacket treat
     * any value at or below 0 that way.
     */
    public int[] purchaseLimit = new int[STORE_SLOT_COUNT];
    public long deposit = 0;
    public long depositWhiteGold = 0;
    public ItemStack items_show[] = new ItemStack[STORE_SLOT_COUNT];
    /**
     * Keyed by the player's func_110124_au() string, with one count per slot in each value. These
     * counts go into save data but are left out of description tags.
     */
    private final Map<String, int[]> purchaseRecords = new HashMap<String, int[]>();
    /**
     * Remaining purchases per slot as last received under LIMIT_VIEW_KEY, where -1 marks a slot
     * with no limit. It is replaced only when an incoming tag carries that key.
     */
    private int[] clientPurchaseRemaining = new int[] { -1, -1, -1, -1, -1 };
    /**
     * True only while createDescriptionTag runs func_145841_b, so that write skips purchase
     * records. The finally block resets it even if the write throws.
     */
    private boolean writingDescription;

    /**
     * Returns whatever sits in slot showItemType, which can be null if that slot was emptied after
     * the last rotation.
     */
    public static ItemStack getTileEntityPlayerStoreItemName(
        TileEntityPlayerStore te) {
        int s = te.showItemType;
        return te.func_70301_a(s);
    }

    /**
     * On the field_72995_K side, every 60 ticks this picks showItemType by trying up to 64 random
     * slot indices and taking the first non-empty one. If every try hits an empty slot,
     * showItemType keeps its old value.
     */
    public void func_145845_h() {
        super.func_145845_h();
        if (field_145850_b.field_72995_K) {
            changeItem++;
            if (changeItem > 59) {
                changeItem = 0;
                for (int s = 0; s < 64; s++) {
                    int d = field_145850_b.field_73012_v
                        .nextInt(STORE_SLOT_COUNT);
                    if (func_70301_a(d) != null) {
                        showItemType = d;
                        break;
                    }
                }
            }
        }
    }

    public int getOpen() {
        return open;
    }

    public String getPlayerName() {
        return this.PlayerName;
    }

    public void setItembuy() {
    }

    public void setPlayerName(String playerName) {
        this.PlayerName = playerName;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setOpen(int i) {
        this.open = i;
    }

    public long[] getPrice() {
        return this.price;
    }

    /**
     * The caller must pass i in 0..STORE_SLOT_COUNT-1. The value is clamped, so a negative price
     * is stored as 0.
     */
    public void setprice(int i, long value) {
        this.price[i] = clampMoney(value);
    }

    /**
     * Indices out of range are ignored. Values are clamped, e.g. 100 is stored as 64 and -3 is
     * stored as 0, which means unlimited.
     */
    public void setPurchaseLimit(int i, int value) {
        if (i >= 0 && i < STORE_SLOT_COUNT) {
            purchaseLimit[i] = clampPurchaseLimit(value);
        }
    }

    public int getPurchaseLimit(int i) {
        return i >= 0 && i < STORE_SLOT_COUNT ? purchaseLimit[i] : 0;
    }

    /**
     * Returns 0 for a null player, a bad index, or a player with no record yet.
     */
    public int getPurchaseCount(EntityPlayer player, int i) {
        if (player == null || i < 0 || i >= STORE_SLOT_COUNT) {
            return 0;
        }
        int[] counts = purchaseRecords.get(player.func_110124_au().toString());
        return counts == null ? 0 : counts[i];
    }

    /**
     * With limit 3, a count of 2 allows one more purchase and a count of 3 refuses it; a limit of
     * 0 always allows. This check does not record anything, so recordPurchase must follow a
     * completed sale.
     */
    public boolean canPlayerPurchase(EntityPlayer player, int i) {
        int limit = getPurchaseLimit(i);
        return limit <= 0 || getPurchaseCount(player, i) < limit;
    }

    /**
     * Unlimited slots are skipped, so they never create records. A player's count array is created
     * on first use. Counts stop at MAX_PURCHASE_LIMIT, which is also the highest possible limit,
     * so a capped count still blocks the slot.
     */
    public void recordPurchase(EntityPlayer player, int i) {
        if (player == null || i < 0 || i >= STORE_SLOT_COUNT
            || purchaseLimit[i] <= 0) {
            return;
        }
        String uuid = player.func_110124_au().toString();
        int[] counts = purchaseRecords.get(uuid);
        if (counts == null) {
            counts = new int[STORE_SLOT_COUNT];
            purchaseRecords.put(uuid, counts);
        }
        if (counts[i] < MAX_PURCHASE_LIMIT) {
            counts[i]++;
        }
    }

    /**
     * Drops every player's counts, so all limits start over.
     */
    public void clearPurchaseRecords() {
        purchaseRecords.clear();
    }

    /**
     * Reads the remaining view; -1 means unlimited or an index out of range.
     */
    public int getClientPurchaseRemaining(int i) {
        return i >= 0 && i < STORE_SLOT_COUNT
            ? clientPurchaseRemaining[i]
            : -1;
    }

    /**
     * Builds the normal description tag, without purchase records, and adds this player's
     * remaining purchases per slot. For example, limit 5 with count 2 gives 3, limit 0 gives -1,
     * and a limit lowered below the count gives 0 rather than a negative number.
     */
    public Packet getLimitDescriptionPacket(EntityPlayer player) {
        NBTTagCompound nbt = createDescriptionTag();
        int[] remaining = new int[STORE_SLOT_COUNT];
        for (int i = 0; i < remaining.length; i++) {
            int limit = purchaseLimit[i];
            remaining[i] = limit <= 0 ? -1
                : Math.max(0, limit - getPurchaseCount(player, i));
        }
        nbt.func_74783_a(LIMIT_VIEW_KEY, remaining);
        return new S35PacketUpdateTileEntity(
            this.field_145851_c,
            this.field_145848_d,
            this.field_145849_e,
            0,
            nbt);
    }

    /**
     * Shared description packet with no per-player view. Because the tag has no LIMIT_VIEW_KEY
     * entry, func_145839_a leaves clientPurchaseRemaining as it was.
     */
    public Packet func_145844_m() {
        return new S35PacketUpdateTileEntity(
            this.field_145851_c,
            this.field_145848_d,
            this.field_145849_e,
            0,
            createDescriptionTag());
    }

    private NBTTagCompound createDescriptionTag() {
        NBTTagCompound nbttagcompound = new NBTTagCompound();
        this.writingDescription = true;
        try {
            this.func_145841_b(nbttagcompound);
        } finally {
            this.writingDescription = false;
        }
        return nbttagcompound;
    }

    public long getdeposit() {
        return this.deposit;
    }

    /**
     * Ignores the result of tryAddDeposit; callers that need to know whether the amount was taken
     * should call tryAddDeposit directly.
     */
    public void adddeposit(long i) {
        tryAddDeposit(i);
    }

    /**
     * Rejects negative amounts, an already negative balance, and any amount that would push the
     * balance past MAX_MONEY_BALANCE. The test subtracts instead of adding, so it cannot overflow.
     * For example, with deposit at MAX_MONEY_BALANCE - 5, adding 5 succeeds, while adding 6
     * returns false and leaves deposit unchanged.
     */
    public boolean tryAddDeposit(long i) {
        if (i < 0 || deposit < 0 || i > MAX_MONEY_BALANCE - deposit) {
            return false;
        }
        this.deposit += i;
        return true;
    }

    public void setdeposit(long i) {
        this.deposit = clampMoney(i);
    }

    public int func_70302_i_() {
        return this.items.length;
    }

    public ItemStack func_70301_a(int i) {
        return this.items[i];
    }

    /**
     * When field_77994_a is at most j, the whole stack is taken and the slot emptied. Otherwise j
     * items are split off with func_77979_a, and the slot is cleared if what remains reaches 0.
     */
    public ItemStack func_70298_a(int i, int j) {
        if (this.items[i] == null) return null;
        if (this.items[i].field_77994_a <= j) {
            ItemStack itemstack = this.items[i];
            this.items[i] = null;
            return itemstack;
        } else {
            ItemStack itemstack1 = this.items[i].func_77979_a(j);
            if (this.items[i].field_77994_a == 0) {
                this.items[i] = null;
            }
            return itemstack1;
        }
    }

    /**
     * Empties slot i and returns its stack, or null if the slot was already empty.
     */
    public ItemStack func_70304_b(int i) {
        if (this.items[i] == null) return null;
        ItemStack itemstack = this.items[i];
        this.items[i] = null;
        return itemstack;
    }

    public void func_70299_a(int i, ItemStack itemstack) {
        this.items[i] = itemstack;
    }

    public String func_145825_b() {
        return this.getClass().getSimpleName();
    }

    public boolean func_145818_k_() {
        return true;
    }

    public int func_70297_j_() {
        return 64;
    }

    /**
     * Usable only while the world still holds this exact tile entity at its position and
     * func_70092_e to the block centre (+0.5 on each axis) is at most 64.0.
     */
    public boolean func_70300_a(EntityPlayer entityplayer) {
        if (this.field_145850_b.func_147438_o(
            this.field_145851_c,
            this.field_145848_d,
            this.field_145849_e) != this) return false;
        return entityplayer.func_70092_e(
            (double) this.field_145851_c + 0.5D,
            (double) this.field_145848_d + 0.5D,
            (double) this.field_145849_e + 0.5D) <= 64.0D;
    }

    /**
     * Away from the field_72995_K side, this stamps foodTimeWorld from EventFoodRot.getWorldTime()
     * onto each food stack that already has a foodData compound. A food stack is an ItemFood or a
     * key of ManaMetalAPI.FoodRootItemList; stacks without foodData are left untouched.
     */
    public void func_70295_k_() {

        if (!this.field_145850_b.field_72995_K) {
            for (int i = 0; i < this.items.length; ++i) {
                if (this.items[i] != null && (this.items[i]
                    .func_77973_b() instanceof ItemFood
                    || ManaMetalAPI.FoodRootItemList.containsKey(
                        this.items[i].func_77973_b()))) {
                    if (this.items[i].func_77942_o() && this.items[i]
                        .func_77978_p()
                        .func_150297_b("foodData", Constants.NBT.TAG_COMPOUND)) {
                        NBTTagCompound nbt = this.items[i].func_77978_p();
                        // Edits a func_74737_b copy of foodData, stores it back under the same
                        // key, and then sets the whole tag on the stack again.
                        NBTTagCompound food = (NBTTagCompound) nbt
                            .func_74775_l("foodData").func_74737_b();
                        food.func_74772_a(
                            "foodTimeWorld",
                            EventFoodRot.getWorldTime());

                        nbt.func_74782_a("foodData", food);
                        this.items[i].func_77982_d(nbt);
                    }
                }
            }
        }
    }

    public void func_70305_f() {}

    /**
     * This check accepts no item for any slot.
     */
    public boolean func_94041_b(int i, ItemStack itemstack) {
        return false;
    }

    /**
     * Exposes no slots on any side; together with the two false checks below, nothing moves in or
     * out through sides.
     */
    public int[] func_94128_d(int side) {
        return new int[0];
    }

    public boolean func_102007_a(int i, ItemStack itemstack, int j) {
        return false;
    }

    public boolean func_102008_b(int i, ItemStack itemstack, int j) {
        return false;
    }

    /**
     * Rebuilds all state from the tag, replacing each array with a fresh STORE_SLOT_COUNT-length
     * one from the read helpers or NBTHelp defaults. Limits and counts are clamped as they load.
     */
    public void func_145839_a(NBTTagCompound nbttagcompound) {
        super.func_145839_a(nbttagcompound);
        items = readItems(nbttagcompound.func_150295_c("Items", 10));
        items_show = readItems(nbttagcompound.func_150295_c("items_show", 10));
        readPrices(nbttagcompound);
        this.priceType = NBTHelp.getIntArraySafeDefSize(
            "priceType",
            nbttagcompound,
            new int[STORE_SLOT_COUNT],
            STORE_SLOT_COUNT);
        purchaseLimit = NBTHelp.getIntArraySafeDefSize(
            "buyLimit",
            nbttagcompound,
            new int[STORE_SLOT_COUNT],
            STORE_SLOT_COUNT);
        for (int i = 0; i < purchaseLimit.length; i++) {
            purchaseLimit[i] = clampPurchaseLimit(purchaseLimit[i]);
        }
        readPurchaseRecords(nbttagcompound);
        // Only tags built by getLimitDescriptionPacket carry this key, so every other load keeps
        // the previous view.
        if (nbttagcompound
            .func_150297_b(LIMIT_VIEW_KEY, Constants.NBT.TAG_INT_ARRAY)) {
            clientPurchaseRemaining = NBTHelp.getIntArraySafeDefSize(
                LIMIT_VIEW_KEY,
                nbttagcompound,
                new int[] { -1, -1, -1, -1, -1 },
                STORE_SLOT_COUNT);
        }
        // deposit is clamped to the full money range, while depositWhiteGold is only floored at 0.
        this.deposit = clampMoney(NBTHelp.getLongSafe("deposit", nbttagcompound, 0));
        depositWhiteGold = Math.max(
            0L,
            NBTHelp.getLongSafe("depositWhiteGold", nbttagcompound, 0));
        this.name = nbttagcompound.func_74779_i("name");
        this.PlayerName = nbttagcompound.func_74779_i("PlayerName");
        this.open = nbttagcompound.func_74762_e("open");
    }

    /**
     * The slot byte is masked to 0..255, and only indices below STORE_SLOT_COUNT are kept. For
     * example, an entry with Slot 7 is dropped, and slots without any entry stay null.
     */
    private ItemStack[] readItems(NBTTagList list) {
        ItemStack[] result = new ItemStack[STORE_SLOT_COUNT];
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound tag = list.func_150305_b(i);
            int j = tag.func_74771_c("Slot") & 255;
            if (j >= 0 && j < result.length) {
                result[j] = ItemStack.func_77949_a(tag);
            }
        }
        return result;
    }

    /**
     * Prefers the priceLong compound, keyed "0" to "4", and clamps each value. Without it, the
     * method falls back to the legacy int array "price": negatives become 0, entries past the
     * fifth are ignored, and missing ones stay 0.
     */
    private void readPrices(NBTTagCompound nbttagcompound) {
        price = new long[STORE_SLOT_COUNT];
        if (nbttagcompound.func_150297_b(PRICE_LONG_KEY, Constants.NBT.TAG_COMPOUND)) {
            NBTTagCompound priceTag = nbttagcompound.func_74775_l(PRICE_LONG_KEY);
            for (int i = 0; i < price.length; i++) {
                price[i] = clampMoney(
                    priceTag.func_74763_f(String.valueOf(i)));
            }
            return;
        }
        int[] legacyPrices = NBTHelp.getIntArraySafe(
            "price",
            nbttagcompound,
            new int[STORE_SLOT_COUNT]);
        for (int i = 0; i < price.length && i < legacyPrices.length; i++) {
            price[i] = Math.max(0, legacyPrices[i]);
        }
    }

    /**
     * Serves both saves and description tags, clamping prices and deposit on the way out. Purchase
     * records are added only when writingDescription is false, and LIMIT_VIEW_KEY is never written
     * here.
     */
    public void func_145841_b(NBTTagCompound nbttagcompound) {
        super.func_145841_b(nbttagcompound);
        nbttagcompound.func_74782_a("Items", writeItems(items));
        nbttagcompound.func_74782_a("items_show", writeItems(items_show));

        NBTTagCompound priceTag = new NBTTagCompound();
        for (int i = 0; i < price.length; i++) {
            priceTag.func_74772_a(String.valueOf(i), clampMoney(price[i]));
        }
        nbttagcompound.func_74782_a(PRICE_LONG_KEY, priceTag);
        nbttagcompound.func_82580_o("price");
        nbttagcompound.func_74783_a("priceType", this.priceType);
        nbttagcompound.func_74783_a("buyLimit", purchaseLimit);
        if (!writingDescription) {
            nbttagcompound.func_74782_a(PURCHASE_RECORDS_KEY, writePurchaseRecords());
        }
        nbttagcompound.func_74772_a("deposit", clampMoney(this.deposit));
        nbttagcompound.func_74772_a(
            "depositWhiteGold",
            Math.max(0L, depositWhiteGold));
        nbttagcompound.func_74778_a("name", this.name);
        nbttagcompound.func_74778_a("PlayerName", this.PlayerName);
        nbttagcompound.func_74768_a("open", this.open);
    }

    private NBTTagList writeItems(ItemStack[] stacks) {
        NBTTagList nbttaglist = new NBTTagList();
        for (int i = 0; i < stacks.length; ++i) {
            if (stacks[i] != null) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74774_a("Slot", (byte) i);
                stacks[i].func_77955_b(tag);
                nbttaglist.func_74742_a(tag);
            }
        }
        return nbttaglist;
    }

    /**
     * Clears existing records first, so a tag without buyRecords leaves none. Entries with an
     * empty "U" are skipped, counts are clamped to 0..64, and an entry whose counts are all 0 is
     * dropped. For example, C = {0,70,-2,0,0} loads as {0,64,0,0,0} and is kept.
     */
    private void readPurchaseRecords(NBTTagCompound nbttagcompound) {
        purchaseRecords.clear();
        NBTTagList records = nbttagcompound.func_150295_c(
            PURCHASE_RECORDS_KEY,
            Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < records.func_74745_c(); i++) {
            NBTTagCompound record = records.func_150305_b(i);
            String uuid = record.func_74779_i("U");
            if (uuid.length() == 0) {
                continue;
            }
            int[] counts = NBTHelp.getIntArraySafeDefSize(
                "C",
                record,
                new int[STORE_SLOT_COUNT],
                STORE_SLOT_COUNT);
            boolean hasCount = false;
            for (int j = 0; j < counts.length; j++) {
                counts[j] = clampPurchaseLimit(counts[j]);
                hasCount |= counts[j] > 0;
            }
            if (hasCount) {
                purchaseRecords.put(uuid, counts);
            }
        }
    }

    /**
     * Writes one compound per player, with "U" holding the UUID string and "C" the per-slot
     * counts, matching what readPurchaseRecords expects.
     */
    private NBTTagList writePurchaseRecords() {
        NBTTagList records = new NBTTagList();
        for (Map.Entry<String, int[]> entry : purchaseRecords.entrySet()) {
            NBTTagCompound record = new NBTTagCompound();
            record.func_74778_a("U", entry.getKey());
            record.func_74783_a("C", entry.getValue());
            records.func_74742_a(record);
        }
        return records;
    }

    /**
     * Bounds the value to 0..MAX_PURCHASE_LIMIT, e.g. 80 gives 64 and -5 gives 0.
     */
    private static int clampPurchaseLimit(int value) {
        return Math.max(0, Math.min(value, MAX_PURCHASE_LIMIT));
    }

    /**
     * Bounds the value to 0..MAX_MONEY_BALANCE, so negative values become 0.
     */
    private static long clampMoney(long value) {
        return Math.max(0, Math.min(value, MAX_MONEY_BALANCE));
    }

}
