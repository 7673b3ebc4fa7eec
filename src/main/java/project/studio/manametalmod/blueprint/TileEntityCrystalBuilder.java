package project.studio.manametalmod.blueprint;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.multipleBlock.MultipleBlock;
import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/**
 * The Crystal Builder: a 54-slot store of materials that builds a bound structure cell by cell,
 * placing each block as the player who started it would, with a matching item from its slots.
 * A pass over the structure counts what stands (progress), what lacks materials (missing) and
 * what it cannot place itself (unsupported); a pass with missing materials stops it.
 */
public class TileEntityCrystalBuilder extends TileEntityInventoryBase {
	/**
	 * Status values are saved and sent as ints, so these numbers must stay fixed.
	 */
	public static final int IDLE = 0;
	public static final int PAUSED = 1;
	public static final int BUILDING = 2;
	public static final int MISSING = 3;
	public static final int FINISHED = 4;
	/** Cells looked at per tick while building. */
	public static final int CELLS_PER_TICK = 4;
	/** How far from the builder a structure may stand. */
	public static final int MAX_DISTANCE = 64;

	private String owner = "";
	private String ownerUuid = "";
	private String blueprint = "";
	private int originX;
	private int originY;
	private int originZ;
	private int status = IDLE;
	private int cursor;
	private int progress;
	private int total;
	private int missing;
	private int unsupported;
	/** The player who started the build; blocks are placed in their name. Not saved. */
	private EntityPlayerMP builder;

	public TileEntityCrystalBuilder() {
		super(54);
	}

	public void setOwner(EntityPlayer player) {
		owner = player.func_70005_c_();
		UUID uuid = player.func_110124_au();
		// A null id is stored empty, and canManage then goes by the name.
		ownerUuid = uuid != null ? uuid.toString() : "";
		markChanged();
	}

	/** The owner, a player in creative mode, or anyone while it has no owner. */
	public boolean canManage(EntityPlayer player) {
		if (player == null) {
			return false;
		}
		// Creative players and an unowned builder pass before any name check.
		if (player.field_71075_bZ.field_75098_d || owner.length() == 0) {
			return true;
		}
		// The UUID decides when one was stored; the name only for builders saved without one.
		return ownerUuid.length() > 0 ? ownerUuid.equals(String.valueOf(player.func_110124_au()))
				: owner.equals(player.func_70005_c_());
	}

	public int getStatus() {
		return status;
	}

	public int getProgress() {
		return progress;
	}

	public int getTotal() {
		return total;
	}

	public int getMissing() {
		return missing;
	}

	public int getUnsupported() {
		return unsupported;
	}

	/**
	 * These setters overwrite the fields directly, with no recount, mark or save.
	 */
	public void setClientStatus(int value) {
		status = value;
	}

	public void setClientProgress(int value) {
		progress = value;
	}

	public void setClientTotal(int value) {
		total = value;
	}

	public void setClientMissing(int value) {
		missing = value;
	}

	public void setClientUnsupported(int value) {
		unsupported = value;
	}

	public String getBlueprintName() {
		return blueprint;
	}

	/** The schematic of the named structure, or null. */
	private static Schematic getSchematic(String name) {
		MultipleBlock structure = MultipleBlock.get(name);
		return structure != null ? structure.getSchematic() : null;
	}

	/** Binds the named structure with its first cell at the origin, in this world and in reach. */
	public void bind(EntityPlayerMP player, String blueprintName, int dimension, int ox, int oy, int oz) {
		Schematic schematic = getSchematic(blueprintName);
		if (schematic == null) {
			MMM.addMessage(player, "MMM.info.CrystalBuilder.unknown");
			return;
		}
		// Distance is measured to the origin only; the rest of the structure may reach past
		// MAX_DISTANCE.
		if (dimension != MMM.getDimensionID(field_145850_b) || MMM.getBlockDistance(field_145851_c, field_145848_d,
				field_145849_e, ox, oy, oz) > MAX_DISTANCE) {
			MMM.addMessage(player, "MMM.info.CrystalBuilder.far");
			return;
		}
		blueprint = blueprintName;
		originX = ox;
		originY = oy;
		originZ = oz;
		// Binding only pauses; building starts through toggleBuild.
		status = PAUSED;
		total = 0;
		// total counts non-air cells, the same cells a pass looks at.
		for (int cell = 0; cell < schematic.blocks.length; cell++) {
			if (schematic.getBlock(cell) != Blocks.field_150350_a) {
				total++;
			}
		}
		startPass();
		markChanged();
		MMM.addMessage(player, "MMM.info.CrystalBuilder.bind", blueprintName);
	}

	/** The items each cell of the bound structure needs, one entry per kind. */
	private List<ItemStack> getMaterials(Schematic schematic) {
		List<ItemStack> materials = new ArrayList<ItemStack>();
		for (int cell = 0; cell < schematic.blocks.length; cell++) {
			ItemStack required = BlueprintMaterialResolver.getRequiredItem(schematic.getBlock(cell), schematic.data[cell]);
			// A cell that needs no item (null) counts as known and adds nothing.
			boolean known = required == null;
			for (int i = 0; i < materials.size() && !known; i++) {
				known = BlueprintMaterialResolver.matches(materials.get(i), required);
			}
			if (!known) {
				materials.add(required);
			}
		}
		return materials;
	}

	/** Moves the player's stacks of the structure's materials into the slots, as far as they hold them. */
	public void depositMaterials(EntityPlayerMP player) {
		Schematic schematic = getSchematic(blueprint);
		if (schematic == null) {
			MMM.addMessage(player, "MMM.info.CrystalBuilder.noBlueprint");
			return;
		}
		List<ItemStack> materials = getMaterials(schematic);
		ItemStack[] inventory = player.field_71071_by.field_70462_a;
		int moved = 0;
		for (int i = 0; i < inventory.length; i++) {
			ItemStack stack = inventory[i];
			boolean needed = false;
			for (int m = 0; m < materials.size() && !needed; m++) {
				needed = BlueprintMaterialResolver.matches(stack, materials.get(m));
			}
			if (needed) {
				int before = stack.field_77994_a;
				addToSlots(stack, 0, items.length);
				// moved counts items, not stacks: the size before minus what stayed.
				moved += before - stack.field_77994_a;
				if (stack.field_77994_a <= 0) {
					// An emptied stack is cleared so the slot does not keep a size-0 stack.
					inventory[i] = null;
				}
			}
		}
		// Both inventories are marked changed so each is saved.
		player.field_71071_by.func_70296_d();
		func_70296_d();
		MMM.addMessage(player, "MMM.info.CrystalBuilder.deposit", moved);
	}

	/** Starts building (from the first cell once finished), or pauses a build. */
	public void toggleBuild(EntityPlayerMP player) {
		if (getSchematic(blueprint) == null) {
			MMM.addMessage(player, "MMM.info.CrystalBuilder.noBlueprint");
			return;
		}
		if (status == BUILDING) {
			status = PAUSED;
		} else {
			// Only PAUSED resumes at the cursor; IDLE, MISSING and FINISHED start a fresh pass
			// from cell 0.
			if (status != PAUSED) {
				startPass();
			}
			status = BUILDING;
			// The starter becomes the player in whose name blocks are placed.
			builder = player;
		}
		markChanged();
	}

	/** Unbinds the structure; the materials stay. */
	public void cancel(EntityPlayerMP player) {
		blueprint = "";
		status = IDLE;
		total = 0;
		// Only the counters are cleared; the slots keep their items.
		startPass();
		builder = null;
		markChanged();
	}

	private void startPass() {
		cursor = 0;
		progress = 0;
		missing = 0;
		unsupported = 0;
	}

	@Override
	public void func_145845_h() {
		// Builds run on the server only.
		if (field_145850_b.field_72995_K || status != BUILDING) {
			return;
		}
		Schematic schematic = getSchematic(blueprint);
		// The build goes on only while the player who started it is online and in this world.
		if (schematic == null || builder == null || builder.field_70128_L || builder.field_71135_a == null
				|| builder.field_70170_p != field_145850_b) {
			status = PAUSED;
			markChanged();
			return;
		}
		// Air is skipped without using up the four cells per tick; a false from buildCell returns
		// before cursor++, so that cell is tried again next tick.
		for (int looked = 0; looked < CELLS_PER_TICK && cursor < schematic.blocks.length; cursor++) {
			Block block = schematic.getBlock(cursor);
			if (block == Blocks.field_150350_a) {
				continue;
			}
			looked++;
			if (!buildCell(schematic, cursor, block)) {
				return;
			}
		}
		// Reached only at the end of a pass: any missing cell stops at MISSING, else FINISHED,
		// even with unsupported cells.
		if (cursor >= schematic.blocks.length) {
			status = missing > 0 ? MISSING : FINISHED;
			MMM.addMessage(builder, missing > 0 ? "MMM.info.CrystalBuilder.missing" : "MMM.info.CrystalBuilder.finished",
					missing);
			markChanged();
		}
	}

	/** Counts or builds one cell; false when its chunk is not loaded, to try it again next tick. */
	private boolean buildCell(Schematic schematic, int cell, Block block) {
		int meta = schematic.data[cell];
		// Inverse of Schematic.index: width 4, length 3, cell 33 gives x 1, z 2, y 2.
		int sx = cell % schematic.width;
		int sz = cell / schematic.width % schematic.length;
		int sy = cell / schematic.width / schematic.length;
		int x = originX + sx;
		int y = originY + sy;
		int z = originZ + sz;
		// A cell that already matches block and meta counts as progress and uses no material.
		if (field_145850_b.func_147439_a(x, y, z) == block && field_145850_b.func_72805_g(x, y, z) == meta) {
			progress++;
			return true;
		}
		// Cells marked for manual placement are counted, never placed or charged.
		if (BlueprintMaterialResolver.requiresManualPlacement(schematic.blockName[cell], block, meta)) {
			unsupported++;
			return true;
		}
		ItemStack required = BlueprintMaterialResolver.getRequiredItem(block, meta);
		int slot = -1;
		for (int i = 0; i < items.length && slot < 0; i++) {
			if (BlueprintMaterialResolver.matches(items[i], required)) {
				slot = i;
			}
		}
		// No slot holds the material: the cell counts as missing and the pass goes on.
		if (slot < 0) {
			missing++;
			return true;
		}
		CrystalBuilderPlacement.Result result = CrystalBuilderPlacement.place(builder, field_145850_b, x, y, z, block, meta,
				items[slot]);
		// An unloaded chunk neither counts nor spends anything; the cell is retried.
		if (result == CrystalBuilderPlacement.Result.UNLOADED) {
			return false;
		}
		if (result == CrystalBuilderPlacement.Result.PLACED) {
			// One item is used only on a successful placement; any other result counts as
			// unsupported.
			func_70298_a(slot, 1);
			progress++;
		} else {
			unsupported++;
		}
		return true;
	}

	public void markChanged() {
		func_70296_d();
		if (field_145850_b != null) {
			// Marking the block for update sends the description packet to clients; skipped while
			// the world is not set.
			field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
		}
	}

	/** A taken or set slot marks the builder changed, so it is saved. */
	@Override
	protected void onSlotChanged() {
		func_70296_d();
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		// Returning null on screen close leaves the slot contents in the builder instead of
		// handing them out.
		return null;
	}

	@Override
	public String func_145825_b() {
		return "container.CrystalBuilder";
	}

	/** While the builder stands, the player is within 8 blocks and may manage it. */
	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return super.func_70300_a(player) && canManage(player);
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		readState(tag);
		// Nobody has started a loaded build, so it waits to be started again.
		if (status == BUILDING) {
			status = PAUSED;
		}
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		writeState(tag);
	}

	/** Owner, binding and counters: what is saved besides the slots, and what the client is sent. */
	private void writeState(NBTTagCompound tag) {
		tag.func_74778_a("Owner", owner);
		tag.func_74778_a("OwnerUUID", ownerUuid);
		tag.func_74778_a("Blueprint", blueprint);
		tag.func_74783_a("Origin", new int[] {originX, originY, originZ});
		tag.func_74783_a("State", new int[] {status, cursor, progress, total, missing, unsupported});
	}

	private void readState(NBTTagCompound tag) {
		owner = tag.func_74779_i("Owner");
		ownerUuid = tag.func_74779_i("OwnerUUID");
		blueprint = tag.func_74779_i("Blueprint");
		int[] origin = tag.func_74759_k("Origin");
		int[] state = tag.func_74759_k("State");
		// Both arrays must have their full length, else the fields keep their values; a missing
		// key reads as an empty array.
		if (origin.length == 3 && state.length == 6) {
			originX = origin[0];
			originY = origin[1];
			originZ = origin[2];
			status = state[0];
			cursor = state[1];
			progress = state[2];
			total = state[3];
			missing = state[4];
			unsupported = state[5];
		}
	}

	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		writeState(tag);
		// The packet carries only the state, not the slot contents.
		return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
	}

	@Override
	public void onDataPacket(NetworkManager network, S35PacketUpdateTileEntity packet) {
		// Replaces owner, binding and counters with the sent values; builder stays unset.
		readState(packet.func_148857_g());
	}
}
