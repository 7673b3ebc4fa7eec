/*
 * Converts between airship-local and world coordinates by rotating about the vertical axis by a
 * yaw in degrees. The airship position is then added as an offset. The forward mapping is x' =
 * x·cos − z·sin and z' = x·sin + z·cos, while inverseBounds applies the transposed rotation to
 * bring a world box back into local space. Callers get cos and sin once from the two helpers and
 * pass them into the box methods. Y is only offset, never rotated, and every result is an
 * axis-aligned box that encloses the rotated shape.
 */
package project.studio.manametalmod.airship;

import net.minecraft.util.AxisAlignedBB;

final class AirshipTransform {
    private AirshipTransform() {}

    static double cos(float yaw) {
        return Math.cos(Math.toRadians(yaw));
    }

    static double sin(float yaw) {
        return Math.sin(Math.toRadians(yaw));
    }

    static AxisAlignedBB blockBox(AirshipBlockData data, double airshipX, double airshipY, double airshipZ,
            double cos, double sin) {
        // The block centre is rotated, but the box keeps a one-block footprint on X and Z whatever
        // the yaw; at yaw 90 (cos 0, sin 1), local (2, y, 0) is centred at X airshipX − 0.5 and Z
        // airshipZ + 2.5.
        double rootX = data.getLocalX() + 0.5D;
        double rootZ = data.getLocalZ() + 0.5D;
        double centerX = airshipX + rootX * cos - rootZ * sin;
        double centerZ = airshipZ + rootX * sin + rootZ * cos;
        return AxisAlignedBB.func_72330_a(
                centerX - 0.5D, airshipY + data.getLocalY(), centerZ - 0.5D,
                centerX + 0.5D, airshipY + data.getLocalY() + 1.0D, centerZ + 0.5D);
    }

    static AxisAlignedBB collisionBox(AxisAlignedBB localBox, double airshipX, double airshipY,
            double airshipZ, double cos, double sin) {
        double localCenterX = (localBox.field_72340_a + localBox.field_72336_d) * 0.5D;
        double localCenterZ = (localBox.field_72339_c + localBox.field_72334_f) * 0.5D;
        double worldCenterX = airshipX + localCenterX * cos - localCenterZ * sin;
        double worldCenterZ = airshipZ + localCenterX * sin + localCenterZ * cos;
        double localHalfX = (localBox.field_72336_d - localBox.field_72340_a) * 0.5D;
        double localHalfZ = (localBox.field_72334_f - localBox.field_72339_c) * 0.5D;
        double worldHalfX;
        double worldHalfZ;
        // A full-block footprint keeps half-extents of 0.5. Any other footprint gets the
        // half-extents of the box enclosing its rotation; at yaw 90, halves of 0.25 on X and 0.5
        // on Z swap to 0.5 on X and 0.25 on Z.
        if (Math.abs(localHalfX - 0.5D) < 0.0000001D && Math.abs(localHalfZ - 0.5D) < 0.0000001D) {
            worldHalfX = 0.5D;
            worldHalfZ = 0.5D;
        } else {
            worldHalfX = Math.abs(cos) * localHalfX + Math.abs(sin) * localHalfZ;
            worldHalfZ = Math.abs(sin) * localHalfX + Math.abs(cos) * localHalfZ;
        }
        return AxisAlignedBB.func_72330_a(
                worldCenterX - worldHalfX, airshipY + localBox.field_72338_b, worldCenterZ - worldHalfZ,
                worldCenterX + worldHalfX, airshipY + localBox.field_72337_e, worldCenterZ + worldHalfZ);
    }

    static AxisAlignedBB structureBounds(AirshipBuildBounds bounds, double airshipX, double airshipY,
            double airshipZ, float rotationYaw) {
        double cos = cos(rotationYaw);
        double sin = sin(rotationYaw);
        // The four corner block centres are rotated, their extremes taken, and 0.5 is added on
        // each side to reach the block faces. The vertical range runs from minLocalY to one past
        // maxLocalY.
        double minX = bounds.getMinLocalX() + 0.5D;
        double maxX = bounds.getMaxLocalX() + 0.5D;
        double minZ = bounds.getMinLocalZ() + 0.5D;
        double maxZ = bounds.getMaxLocalZ() + 0.5D;
        double x0 = minX * cos - minZ * sin;
        double x1 = minX * cos - maxZ * sin;
        double x2 = maxX * cos - minZ * sin;
        double x3 = maxX * cos - maxZ * sin;
        double z0 = minX * sin + minZ * cos;
        double z1 = minX * sin + maxZ * cos;
        double z2 = maxX * sin + minZ * cos;
        double z3 = maxX * sin + maxZ * cos;
        double worldMinX = Math.min(Math.min(x0, x1), Math.min(x2, x3)) - 0.5D;
        double worldMaxX = Math.max(Math.max(x0, x1), Math.max(x2, x3)) + 0.5D;
        double worldMinZ = Math.min(Math.min(z0, z1), Math.min(z2, z3)) - 0.5D;
        double worldMaxZ = Math.max(Math.max(z0, z1), Math.max(z2, z3)) + 0.5D;
        return AxisAlignedBB.func_72330_a(
                airshipX + worldMinX, airshipY + bounds.getMinLocalY(), airshipZ + worldMinZ,
                airshipX + worldMaxX, airshipY + bounds.getMaxLocalY() + 1.0D,
                airshipZ + worldMaxZ);
    }

    static void inverseBounds(AxisAlignedBB worldBox, double airshipX, double airshipY, double airshipZ,
            double cos, double sin, MutableBounds result) {
        double relMinX = worldBox.field_72340_a - airshipX;
        double relMaxX = worldBox.field_72336_d - airshipX;
        double relMinZ = worldBox.field_72339_c - airshipZ;
        double relMaxZ = worldBox.field_72334_f - airshipZ;
        // Relative corners go through the inverse rotation, and the local box spanning all four is
        // written into the caller's MutableBounds rather than returned.
        double x0 = relMinX * cos + relMinZ * sin;
        double x1 = relMinX * cos + relMaxZ * sin;
        double x2 = relMaxX * cos + relMinZ * sin;
        double x3 = relMaxX * cos + relMaxZ * sin;
        double z0 = -relMinX * sin + relMinZ * cos;
        double z1 = -relMinX * sin + relMaxZ * cos;
        double z2 = -relMaxX * sin + relMinZ * cos;
        double z3 = -relMaxX * sin + relMaxZ * cos;
        result.minX = Math.min(Math.min(x0, x1), Math.min(x2, x3));
        result.maxX = Math.max(Math.max(x0, x1), Math.max(x2, x3));
        result.minY = worldBox.field_72338_b - airshipY;
        result.maxY = worldBox.field_72337_e - airshipY;
        result.minZ = Math.min(Math.min(z0, z1), Math.min(z2, z3));
        result.maxZ = Math.max(Math.max(z0, z1), Math.max(z2, z3));
    }

    /**
     * Plain holder of the six local extents that inverseBounds fills in.
     */
    static final class MutableBounds {
        double minX;
        double minY;
        double minZ;
        double maxX;
        double maxY;
        double maxZ;
    }
}
