package project.studio.manametalmod.blueprint;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

import project.studio.manametalmod.MMM;

/**
 * A block structure in the schematic layout: Width, Height and Length, then per cell the block id
 * (low byte), its metadata and its registry name, all in y, z, x order, so cell (x, y, z) is
 * index (y * length + z) * width + x. The names let blocks of any id survive the byte id.
 */
public class Schematic {
	/** Where the structures shipped with the mod live. */
	public static final String JAR_PATH = "/assets/manametalmod/schematics/";

	public int width = 0;
	public int height = 0;
	public int length = 0;
	public byte[] blocks = new byte[0];
	public byte[] data = new byte[0];
	/** "modid:name" per cell, null for air. */
	public String[] blockName = new String[0];

	public Schematic() {
	}

	public Schematic(int width, int height, int length) {
		this.width = width;
		this.height = height;
		this.length = length;
		this.blocks = new byte[width * height * length];
		this.data = new byte[blocks.length];
		this.blockName = new String[blocks.length];
	}

	/**
	 * Loads a gzip schematic shipped in the jar, for example "InstanceDungeon/door.schematic".
	 * Returns null when there is no such file or it cannot be read.
	 */
	public Schematic loadSchematicFromJar(String path) {
		// The path is absolute, so it is looked up from the jar root under JAR_PATH.
		InputStream in = Schematic.class.getResourceAsStream(JAR_PATH + path);
		if (in == null) {
			MMM.Logg("[Schematic] no schematic " + path + " in the jar");
			return null;
		}
		try {
			// Only IOException is caught; readFromNBT's IllegalArgumentException for a bad file
			// reaches the caller.
			return readFromNBT(CompressedStreamTools.func_74796_a(in));
		} catch (IOException e) {
			MMM.Logg("[Schematic] cannot read " + path + ": " + e);
			return null;
		}
	}

	/** Loads the structure shipped under this name ("LifeTree" is LifeTree.schematic). */
	public Schematic loanIDungeonFromJar(String name) {
		return loadSchematicFromJar(name + ".schematic");
	}

	public static int getBlocksIDFormNegative(byte id) {
		// Ids are stored as signed bytes; masking turns -56 back into 200.
		return id & 0xFF;
	}

	public int index(int x, int y, int z) {
		// Example: width 4, length 3, cell (1, 2, 2) is (2 * 3 + 2) * 4 + 1 = 33.
		return (y * length + z) * width + x;
	}

	/** The block of a cell: by its name, else by its id; air when neither is known. */
	public Block getBlock(int index) {
		if (blockName[index] != null) {
			// A name the registry does not know becomes air, not the block its byte id points to.
			Object block = Block.field_149771_c.func_82594_a(blockName[index]);
			return block != null ? (Block) block : Blocks.field_150350_a;
		}
		return Block.func_149729_e(getBlocksIDFormNegative(blocks[index]));
	}

	public void setBlock(int index, Block block, int metadata) {
		int id = Block.func_149682_b(block);
		// Ids above 255 lose their high bits here; the name keeps the block exact.
		blocks[index] = (byte) id;
		data[index] = (byte) metadata;
		// Air gets no name; it is written as an empty string and read back as air by its id.
		blockName[index] = block == Blocks.field_150350_a ? null : Block.field_149771_c.func_148750_c(block);
	}

	/** A copy turned a quarter clockwise seen from above: cell (x, z) goes to (length - 1 - z, x). */
	public Schematic rotateIdungeon() {
		// Width and length swap, so a 4 wide by 3 long structure becomes 3 wide by 4 long.
		Schematic rotated = new Schematic(length, height, width);
		for (int y = 0; y < height; y++) {
			for (int z = 0; z < length; z++) {
				for (int x = 0; x < width; x++) {
					int from = index(x, y, z);
					// Example with width 4, length 3: x 0, z 0 lands at x 2, z 0, and x 3, z 0 at
					// x 2, z 3.
					int to = rotated.index(length - 1 - z, y, x);
					rotated.blocks[to] = blocks[from];
					rotated.data[to] = data[from];
					rotated.blockName[to] = blockName[from];
				}
			}
		}
		return rotated;
	}

	/** Reads the schematic layout; without "BlockNames" each name comes from the block id. */
	public static Schematic readFromNBT(NBTTagCompound tag) {
		// Sizes are read as shorts, the way writeToNBT writes them.
		Schematic schematic = new Schematic(tag.func_74765_d("Width"), tag.func_74765_d("Height"), tag.func_74765_d("Length"));
		byte[] ids = tag.func_74770_j("Blocks");
		byte[] meta = tag.func_74770_j("Data");
		// A file whose arrays differ from Width * Height * Length is refused rather than half
		// read.
		if (ids.length != schematic.blocks.length || meta.length != schematic.data.length) {
			throw new IllegalArgumentException("Schematic arrays do not match its size");
		}
		schematic.blocks = ids;
		schematic.data = meta;
		// Type 8 means string tags; without the list the read gives an empty list, so every name
		// comes from its id.
		NBTTagList names = tag.func_150295_c("BlockNames", 8);
		for (int i = 0; i < ids.length; i++) {
			String name = i < names.func_74745_c() ? names.func_150307_f(i) : "";
			// An empty entry stands for air or an unnamed cell, so the id decides.
			if (name.length() == 0) {
				Block block = Block.func_149729_e(getBlocksIDFormNegative(ids[i]));
				name = block == Blocks.field_150350_a ? null : Block.field_149771_c.func_148750_c(block);
			}
			schematic.blockName[i] = name;
		}
		return schematic;
	}

	public NBTTagCompound writeToNBT(NBTTagCompound tag) {
		tag.func_74777_a("Width", (short) width);
		tag.func_74777_a("Height", (short) height);
		tag.func_74777_a("Length", (short) length);
		// "Alpha" is the Materials value the schematic format uses for this block numbering.
		tag.func_74778_a("Materials", "Alpha");
		tag.func_74773_a("Blocks", blocks);
		tag.func_74773_a("Data", data);
		NBTTagList names = new NBTTagList();
		for (int i = 0; i < blockName.length; i++) {
			// Empty strings keep one entry per cell, so indexes still line up on reading.
			names.func_74742_a(new NBTTagString(blockName[i] == null ? "" : blockName[i]));
		}
		tag.func_74782_a("BlockNames", names);
		return tag;
	}
}
