package project.studio.manametalmod.tree;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.blueprint.Schematic;

/**
 * A sapling that grows a structure of its own through spawnTree: on a random tick, one time in
 * seven, or at once from bone meal. It is planted on either of its two soil blocks, each at its
 * metadata.
 */
public abstract class BlockTreeSaplingSpecial extends Block implements IGrowable {

    /** The air the tree needs above the sapling, in blocks. */
    public int high = 10;
    /** The tree's structure, loaded on first growth. */
    public Schematic treesh;
    public final Block active;
    public final Block lifeActive;
    public final int activeMeta;
    public final int lifeActiveMeta;

    public BlockTreeSaplingSpecial(String name, Block active, Block lifeActive, int activeMeta, int lifeActiveMeta) {
        super(Material.field_151585_k);
        this.active = active;
        this.lifeActive = lifeActive;
        this.activeMeta = activeMeta;
        this.lifeActiveMeta = lifeActiveMeta;
        func_149663_c(name);
        func_149658_d(MMM.getIconTextureName(name));
        func_149647_a(ManaMetalMod.tab_Machine);
        func_149711_c(0.0F);
    }

    public abstract void spawnTree(World world, Random random, int x, int y, int z);

    /** Whether the block below is one of the soils. */
    public boolean isSoil(World world, int x, int y, int z) {
        Block soil = world.func_147439_a(x, y - 1, z);
        int meta = world.func_72805_g(x, y - 1, z);
        // Block and metadata must match as a pair: active with activeMeta, or lifeActive with
        // lifeActiveMeta.
        return soil == active && meta == activeMeta || soil == lifeActive && meta == lifeActiveMeta;
    }

    @Override
    public boolean func_149742_c(World world, int x, int y, int z) {
        // Placement needs an empty spot with soil below.
        return world.func_147437_c(x, y, z) && isSoil(world, x, y, z);
    }

    @Override
    public void func_149674_a(World world, int x, int y, int z, Random random) {
        // Server only: about one random tick in seven grows the tree, and only while it stands on
        // soil.
        if (!world.field_72995_K && isSoil(world, x, y, z) && random.nextInt(7) == 0) {
            spawnTree(world, random, x, y, z);
        }
    }

    @Override
    public boolean func_149851_a(World world, int x, int y, int z, boolean isClient) {
        // Bone meal can always be applied; whether it grows the tree is decided by func_149852_a.
        return true;
    }

    @Override
    public boolean func_149852_a(World world, Random random, int x, int y, int z) {
        // Bone meal grows the tree every time, as long as the soil is still there.
        return isSoil(world, x, y, z);
    }

    @Override
    public void func_149853_b(World world, Random random, int x, int y, int z) {
        spawnTree(world, random, x, y, z);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }
}
