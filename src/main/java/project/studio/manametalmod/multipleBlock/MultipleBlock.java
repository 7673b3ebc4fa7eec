package project.studio.manametalmod.multipleBlock;

import java.util.LinkedHashMap;
import java.util.Map;

import project.studio.manametalmod.blueprint.Schematic;

/** A structure of several blocks shown in the book, built from the schematic shipped under its name. */
public class MultipleBlock {
	/**
	 * Keeps the order of creation; a second structure with the same name takes the first one's
	 * place here.
	 */
	private static final Map<String, MultipleBlock> byName = new LinkedHashMap<String, MultipleBlock>();

	public static final MultipleBlock StoneAltar = new MultipleBlock("StoneAltar");
	/** The 3x3 quartz floor an origin machine stands in the middle of. */
	public static final MultipleBlock OriginMachineFloor = new MultipleBlock("OriginMachineFloor");

	public final String name;
	private Schematic schematic;

	public MultipleBlock(String name) {
		this.name = name;
		byName.put(name, this);
	}

	/** The structure of this name, or null. */
	public static MultipleBlock get(String name) {
		return byName.get(name);
	}

	/** The schematic, loaded once; null when it is not in the jar. */
	public Schematic getSchematic() {
		if (schematic == null) {
			// A schematic that is not found stays null, so every call tries the jar again.
			schematic = new Schematic().loanIDungeonFromJar(name);
		}
		return schematic;
	}
}
