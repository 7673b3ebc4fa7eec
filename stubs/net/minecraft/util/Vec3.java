package net.minecraft.util;

/** Stand-in for Minecraft's vector. */
public class Vec3 {
    public double field_72450_a;
    public double field_72448_b;
    public double field_72449_c;

    protected Vec3(double x, double y, double z) {
        // Negative zero is kept as given here; Minecraft's constructor turns it into positive
        // zero.
        field_72450_a = x;
        field_72448_b = y;
        field_72449_c = z;
    }

    /** createVectorHelper */
    public static Vec3 func_72443_a(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    /** addVector */
    public Vec3 func_72441_c(double x, double y, double z) {
        return new Vec3(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    /** squareDistanceTo */
    public double func_72436_e(Vec3 other) {
        double dx = other.field_72450_a - field_72450_a;
        double dy = other.field_72448_b - field_72448_b;
        double dz = other.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    /** The point of the segment to {@code end} where the given axis (0 x, 1 y, 2 z) has the value, or null. */
    Vec3 intermediate(Vec3 end, int axis, double value) {
        double[] from = {field_72450_a, field_72448_b, field_72449_c};
        double[] to = {end.field_72450_a, end.field_72448_b, end.field_72449_c};
        double delta = to[axis] - from[axis];
        if (delta * delta < 1.0E-7D) return null;
        double t = (value - from[axis]) / delta;
        if (t < 0.0D || t > 1.0D) return null;
        return new Vec3(from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t, from[2] + (to[2] - from[2]) * t);
    }

    /** lengthVector */
    public double func_72433_c() {
        return Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
    }

    /** crossProduct */
    public Vec3 func_72431_c(Vec3 other) {
        return new Vec3(field_72448_b * other.field_72449_c - field_72449_c * other.field_72448_b,
            field_72449_c * other.field_72450_a - field_72450_a * other.field_72449_c,
            field_72450_a * other.field_72448_b - field_72448_b * other.field_72450_a);
    }

    /** normalize: the unit vector, or zero for a vector too short to have a direction */
    public Vec3 func_72432_b() {
        double length = Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
        return length < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D)
            : new Vec3(field_72450_a / length, field_72448_b / length, field_72449_c / length);
    }
}
