package project.studio.manametalmod.blueprint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.TileEntityUpdate;

/**
 * The blueprint table. Its region starts at the block east of it: redX blocks along x, height
 * up and yellowY along z. It writes the region to a schematic file of its name, and sets a
 * schematic file or a shipped schematic into the region.
 */
public class TileEntityBulid extends TileEntityUpdate {
	/** The folder of the schematic files, beside the server. */
	public static File folder = new File("schematics");
	public static final int MAX_SIZE = 64;

	public String name = "";
	public int redX = 10;
	public int height = 10;
	public int yellowY = 10;

	/** A file name of letters, digits, '_' and '-', 1 to 40 long, so it stays in the folder. */
	public static boolean isValidName(String name) {
		return name != null && name.matches("[A-Za-z0-9_-]{1,40}");
	}

	public static boolean isValidSize(int size) {
		return size >= 1 && size <= MAX_SIZE;
	}

	public File getFile() {
		return new File(folder, name + ".schematic");
	}

	/** The region as a schematic. */
	public Schematic copyRegion() {
		Schematic schematic = new Schematic(redX, height, yellowY);
		for (int y = 0; y < height; y++) {
			for (int z = 0; z < yellowY; z++) {
				for (int x = 0; x < redX; x++) {
					// The + 1 starts the region one block east of the table, so the table itself
					// is never copied or overwritten.
					int wx = field_145851_c + 1 + x;
					int wy = field_145848_d + y;
					int wz = field_145849_e + z;
					schematic.setBlock(schematic.index(x, y, z), field_145850_b.func_147439_a(wx, wy, wz),
							field_145850_b.func_72805_g(wx, wy, wz));
				}
			}
		}
		return schematic;
	}

	/** Sets every cell of the schematic, air included, into the region. */
	public void pasteRegion(Schematic schematic) {
		for (int y = 0; y < schematic.height; y++) {
			for (int z = 0; z < schematic.length; z++) {
				for (int x = 0; x < schematic.width; x++) {
					int cell = schematic.index(x, y, z);
					Block block = schematic.getBlock(cell);
					// Flag 3 updates neighbours and sends the change to clients.
					field_145850_b.func_147465_d(field_145851_c + 1 + x, field_145848_d + y, field_145849_e + z, block,
							schematic.data[cell], 3);
				}
			}
		}
	}

	public void export(boolean gzip) throws IOException {
		// Makes the folder on the first export; nothing changes when it exists.
		folder.mkdirs();
		NBTTagCompound tag = copyRegion().writeToNBT(new NBTTagCompound());
		if (gzip) {
			// The gzip helpers close the stream they are given; the plain path closes its own in
			// finally.
			CompressedStreamTools.func_74799_a(tag, new FileOutputStream(getFile()));
		} else {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(getFile()));
			try {
				CompressedStreamTools.func_74800_a(tag, out);
			} finally {
				out.close();
			}
		}
	}

	public Schematic load(boolean gzip) throws IOException {
		if (gzip) {
			return Schematic.readFromNBT(CompressedStreamTools.func_74796_a(new FileInputStream(getFile())));
		}
		DataInputStream in = new DataInputStream(new FileInputStream(getFile()));
		try {
			return Schematic.readFromNBT(CompressedStreamTools.func_74794_a(in));
		} finally {
			in.close();
		}
	}

	@Override
	public boolean canUpdate() {
		// No tick work; the table acts only when asked.
		return false;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		// A missing key reads as empty or 0, so a table saved without these has an empty name and
		// zero sizes.
		name = tag.func_74779_i("name");
		redX = tag.func_74762_e("redX");
		height = tag.func_74762_e("height");
		yellowY = tag.func_74762_e("yellowY");
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		tag.func_74778_a("name", name);
		tag.func_74768_a("redX", redX);
		tag.func_74768_a("height", height);
		tag.func_74768_a("yellowY", yellowY);
	}
}
