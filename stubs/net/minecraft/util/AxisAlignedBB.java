package net.minecraft.util;

/** Stand-in for Minecraft's axis-aligned box. */
public class AxisAlignedBB {
    public double field_72340_a;
    public double field_72338_b;
    public double field_72339_c;
    public double field_72336_d;
    public double field_72337_e;
    public double field_72334_f;

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
    }

    /** getBoundingBox */
    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** expand: grows the box by the amounts on both sides of each axis */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z,
            field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** calculateIntercept: the nearest point where the segment enters the box, with its face */
    public MovingObjectPosition func_72327_a(Vec3 start, Vec3 end) {
        double[] min = {field_72340_a, field_72338_b, field_72339_c};
        double[] max = {field_72336_d, field_72337_e, field_72334_f};
        // faces in Minecraft's side order: down, up, north, south, west, east
        int[] axes = {1, 1, 2, 2, 0, 0};
        Vec3 best = null;
        int side = -1;
        for (int face = 0; face < 6; face++) {
            int axis = axes[face];
            Vec3 point = start.intermediate(end, axis, face % 2 == 0 ? min[axis] : max[axis]);
            if (point == null || !contains(point, axis)) continue;
            if (best == null || start.func_72436_e(point) < start.func_72436_e(best)) {
                best = point;
                side = face;
            }
        }
        return best == null ? null : new MovingObjectPosition(0, 0, 0, side, best);
    }

    private boolean contains(Vec3 point, int skipAxis) {
        return (skipAxis == 0 || point.field_72450_a >= field_72340_a && point.field_72450_a <= field_72336_d)
            && (skipAxis == 1 || point.field_72448_b >= field_72338_b && point.field_72448_b <= field_72337_e)
            && (skipAxis == 2 || point.field_72449_c >= field_72339_c && point.field_72449_c <= field_72334_f);
    }

    /** setBounds */
    public AxisAlignedBB func_72324_b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
        return this;
    }

    /** addCoord: stretched by the amounts toward their sign */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
            field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    /** isVecInside: strictly inside */
    public boolean func_72318_a(Vec3 point) {
        return point.field_72450_a > field_72340_a && point.field_72450_a < field_72336_d
            && point.field_72448_b > field_72338_b && point.field_72448_b < field_72337_e
            && point.field_72449_c > field_72339_c && point.field_72449_c < field_72334_f;
    }

    /** intersectsWith */
    public boolean func_72326_a(AxisAlignedBB other) {
        return other.field_72336_d > field_72340_a && other.field_72340_a < field_72336_d
            && other.field_72337_e > field_72338_b && other.field_72338_b < field_72337_e
            && other.field_72334_f > field_72339_c && other.field_72339_c < field_72334_f;
    }
}
