/*
 * Turns saved airship block data back into live tile entities, and checks whether a live tile
 * entity's data may be captured. create copies the saved tag and checks it against
 * AirshipPersistenceLimits. It then writes the target world coordinates into the copy and loads a
 * tile entity from it. The result is kept only if its class matches what the block itself creates
 * for that metadata. Any exception, null or mismatch yields null instead.
 */
package project.studio.manametalmod.airship;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public final class AirshipTileEntityFactory {
    private AirshipTileEntityFactory() {}

    public static TileEntity create(World world, AirshipBlockData data, int worldX, int worldY, int worldZ) {
        if (world == null || data == null || !data.hasTileData()
                || !data.getBlock().hasTileEntity(data.getMetadata())) {
            return null;
        }

        NBTTagCompound tileData = data.copyTileData();
        if (!AirshipPersistenceLimits.isTileDataAllowed(tileData)) {
            return null;
        }

        TileEntity expected;
        try {
            expected = data.getBlock().createTileEntity(world, data.getMetadata());
        } catch (Throwable error) {
            return null;
        }
        if (expected == null) {
            return null;
        }

        tileData.func_74768_a("x", worldX);
        tileData.func_74768_a("y", worldY);
        tileData.func_74768_a("z", worldZ);
        TileEntity created;
        try {
            created = TileEntity.func_145827_c(tileData);
        } catch (Throwable error) {
            // Saved data that fails to load yields no tile entity.
            return null;
        }
        // The reference instance from createTileEntity is used only for this class comparison and
        // is not returned.
        if (created == null || created.getClass() != expected.getClass()) {
            return null;
        }
        created.func_145834_a(world);
        return created;
    }

    /**
     * A null tile entity counts as capturable; a write that throws, or data outside the
     * persistence limits, does not.
     */
    public static boolean canCapture(TileEntity tileEntity) {
        if (tileEntity == null) {
            return true;
        }
        try {
            NBTTagCompound tileData = new NBTTagCompound();
            tileEntity.func_145841_b(tileData);
            return AirshipPersistenceLimits.isTileDataAllowed(tileData);
        } catch (Throwable error) {
            return false;
        }
    }
}
