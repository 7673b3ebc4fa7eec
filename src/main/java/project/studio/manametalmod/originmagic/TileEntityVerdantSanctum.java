/*
 * Keeps the sanctum's access list and each player's daily cultivation count on the server, and
 * sends them to clients through the inherited save and description packet. A cultivation passes
 * several checks, then records the player's count and may raise the block's metadata. Setting the
 * owner, editing members and cultivating each end in sync(), which resends the block so watching
 * clients re-read what func_145841_b writes.
 */
package project.studio.manametalmod.originmagic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import project.studio.manametalmod.core.NBTHelp;

/**
 * The verdant sanctum belongs to the player who placed it, who may let up to 8 members in. Its owner
 * and members cultivate it a few times a day each, for energy; every 10 cultivations it grows one
 * stage, kept in the block's metadata up to 15. Its 18 slots are a store they share.
 */
public class TileEntityVerdantSanctum extends TileEntityOriginMachine {

    public static final int MAX_MEMBERS = 8;
    public static final int DAILY_CULTIVATION_LIMIT = 3;
    public static final int CULTIVATION_ENERGY = 100;
    public static final int CULTIVATIONS_PER_STAGE = 10;
    public static final int MAX_STAGE = 15;

    private String ownerUuid = "";
    private String ownerName = "";
    /**
     * memberUuids and memberNames are parallel lists: index i of each describes the same member,
     * so every add and remove touches both at the same index.
     */
    private final List<String> memberUuids = new ArrayList<String>();
    private final List<String> memberNames = new ArrayList<String>();
    /** Cultivations towards the next stage. */
    public int cultivationValue;
    public int clientDailyValue;
    /** Per player uuid: the day of their last cultivation and how many they made that day. */
    private final Map<String, long[]> cultivations = new HashMap<String, long[]>();

    public TileEntityVerdantSanctum() {
        super(18, 10000);
    }

    public void setOwner(EntityPlayer player) {
        ownerUuid = player.func_110124_au().toString();
        ownerName = player.func_70005_c_();
        sync();
    }

    public boolean isOwner(EntityPlayer player) {
        return player != null && player.func_110124_au().toString().equals(ownerUuid);
    }

    /** The owner and members may use the sanctum; one placed by no player is open to all. */
    public boolean canParticipate(EntityPlayer player) {
        return ownerUuid.isEmpty() || isOwner(player) || memberUuids.contains(player.func_110124_au().toString());
    }

    public int getMemberCount() {
        return memberUuids.size();
    }

    public String getMemberUuid(int index) {
        return index < memberUuids.size() ? memberUuids.get(index) : "";
    }

    public String getMemberName(int index) {
        return index < memberNames.size() ? memberNames.get(index) : "";
    }

    public int getDailyCultivationLimit() {
        return DAILY_CULTIVATION_LIMIT;
    }

    public int getTodayCultivationValue(EntityPlayer player) {
        long[] entry = cultivations.get(player.func_110124_au().toString());
        // A count holds only for the day it was stored under, so an entry of {day 5, 3} reads 3 on
        // day 5 and 0 on day 6 without being deleted.
        return entry != null && entry[0] == getDay() ? (int) entry[1] : 0;
    }

    public void cultivate(EntityPlayerMP player) {
        int today = getTodayCultivationValue(player);
        int stage = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
        // The checks stop at the first failure, so useEnergy, the only one with a side effect,
        // takes the 100 energy only after membership, the 3x3 quartz floor, today's count below 3
        // and a stage below 15 all pass.
        if (!canParticipate(player) || !isMultipleBlock() || today >= DAILY_CULTIVATION_LIMIT || stage >= MAX_STAGE
                || !useEnergy(CULTIVATION_ENERGY)) {
            return;
        }
        // A fresh array replaces any old entry, so on a new day the count restarts at 0 + 1 = 1.
        cultivations.put(player.func_110124_au().toString(), new long[] { getDay(), today + 1 });
        // Example: with cultivationValue at 9 this call makes it 10, which resets it to 0 and
        // raises the metadata stage by one; flag 3 notifies neighbours and sends the block change
        // to clients.
        if (++cultivationValue >= CULTIVATIONS_PER_STAGE) {
            cultivationValue = 0;
            field_145850_b.func_72921_c(field_145851_c, field_145848_d, field_145849_e, stage + 1, 3);
        }
        sync();
    }

    /** The owner adds an online player by name. */
    public void addMember(EntityPlayerMP player, String name) {
        EntityPlayerMP member = player.field_71133_b.func_71203_ab().func_152612_a(name);
        // canParticipate(member) turns away the owner and anyone already listed, so no uuid is
        // added twice; the lookup finds only online players, and a null result changes nothing.
        if (!isOwner(player) || memberUuids.size() >= MAX_MEMBERS || member == null || canParticipate(member)) {
            return;
        }
        memberUuids.add(member.func_110124_au().toString());
        memberNames.add(member.func_70005_c_());
        sync();
    }

    public void removeMember(EntityPlayerMP player, String uuid) {
        // Members are removed by uuid; the same index is then removed from the name list to keep
        // the pairs aligned.
        int index = memberUuids.indexOf(uuid);
        if (!isOwner(player) || index < 0) {
            return;
        }
        memberUuids.remove(index);
        memberNames.remove(index);
        sync();
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        ownerUuid = NBTHelp.getStringSafe("ownerUuid", tag, "");
        ownerName = NBTHelp.getStringSafe("ownerName", tag, "");
        cultivationValue = tag.func_74762_e("cultivationValue");
        // The lists and the cultivation map are cleared first because onDataPacket reads into the
        // existing client tile, which would otherwise keep and duplicate earlier entries.
        memberUuids.clear();
        memberNames.clear();
        // Type 10 asks for a list of compound tags; a tag without this list gives an empty one, so
        // the sanctum loads with no members.
        NBTTagList members = tag.func_150295_c("members", 10);
        for (int i = 0; i < members.func_74745_c(); i++) {
            memberUuids.add(members.func_150305_b(i).func_74779_i("uuid"));
            memberNames.add(members.func_150305_b(i).func_74779_i("name"));
        }
        cultivations.clear();
        NBTTagList days = tag.func_150295_c("cultivations", 10);
        for (int i = 0; i < days.func_74745_c(); i++) {
            NBTTagCompound day = days.func_150305_b(i);
            cultivations.put(day.func_74779_i("uuid"), new long[] { day.func_74763_f("day"), day.func_74762_e("count") });
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74778_a("ownerUuid", ownerUuid);
        tag.func_74778_a("ownerName", ownerName);
        tag.func_74768_a("cultivationValue", cultivationValue);
        NBTTagList members = new NBTTagList();
        for (int i = 0; i < memberUuids.size(); i++) {
            NBTTagCompound member = new NBTTagCompound();
            member.func_74778_a("uuid", memberUuids.get(i));
            member.func_74778_a("name", memberNames.get(i));
            members.func_74742_a(member);
        }
        tag.func_74782_a("members", members);
        NBTTagList days = new NBTTagList();
        for (Map.Entry<String, long[]> entry : cultivations.entrySet()) {
            NBTTagCompound day = new NBTTagCompound();
            day.func_74778_a("uuid", entry.getKey());
            day.func_74772_a("day", entry.getValue()[0]);
            // The count is written as an int and read back into the long array, while the day
            // keeps its full long value.
            day.func_74768_a("count", (int) entry.getValue()[1]);
            days.func_74742_a(day);
        }
        tag.func_74782_a("cultivations", days);
    }
}
