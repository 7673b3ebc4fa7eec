/*
 * Computes an axis-aligned bounding box for a weapon model, and from it a scale that fits the
 * model into a target size. get keeps one result per model instance. calculate either reads the
 * raw vertices of a WavefrontObject or walks the ModelRenderer tree, feeding every point into a
 * BoundsBuilder. For renderer trees, each node's offsets and rotations are folded into a Matrix4
 * that its children inherit, and the eight corners of every box are transformed and included.
 * getFitScale then compares the box's horizontal diagonal and its height against the requested
 * size.
 */
package project.studio.manametalmod.tooltip;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.Vertex;
import net.minecraftforge.client.model.obj.WavefrontObject;

import project.studio.manametalmod.fashion.weapon.IModelWeaponBase;
import project.studio.manametalmod.fashion.weapon.IOBJModelWeaponBase;

public final class WeaponModelBounds {

    /**
     * Box coordinates and rotation-point positions are multiplied by this before use, so a
     * coordinate of 8 becomes 0.5; OBJ vertices are not scaled.
     */
    private static final float MODEL_BOX_SCALE = 0.0625F;
    /**
     * Floor for each extent, so a flat or single-point model still has non-zero width, height,
     * depth and yawDiameter, which keeps the divisions in getFitScale finite.
     */
    private static final float MIN_SIZE = 0.0001F;

    /**
     * Keyed by object identity rather than equals, so two distinct model instances get separate
     * entries; get guards it by synchronizing on the map itself, and entries are never removed
     * here.
     */
    private static final Map<IModelWeaponBase, WeaponModelBounds> CACHE =
            new IdentityHashMap<IModelWeaponBase, WeaponModelBounds>();
    /**
     * Shared result for null models and for models that yield no points; every field is zero and
     * valid is false.
     */
    private static final WeaponModelBounds INVALID = new WeaponModelBounds();

    public final boolean valid;

    public final float minX;
    public final float minY;
    public final float minZ;

    public final float maxX;
    public final float maxY;
    public final float maxZ;

    public final float centerX;
    public final float centerY;
    public final float centerZ;

    public final float width;
    public final float height;
    public final float depth;
    /**
     * Length of the width-by-depth diagonal, the largest horizontal extent the box can show when
     * spun about the Y axis.
     */
    public final float yawDiameter;

    private WeaponModelBounds() {
        this.valid = false;

        this.minX = 0F;
        this.minY = 0F;
        this.minZ = 0F;

        this.maxX = 0F;
        this.maxY = 0F;
        this.maxZ = 0F;

        this.centerX = 0F;
        this.centerY = 0F;
        this.centerZ = 0F;

        this.width = 0F;
        this.height = 0F;
        this.depth = 0F;
        this.yawDiameter = 0F;
    }

    /**
     * valid mirrors builder.hasPoint, and calculate only calls this when it is true. Example: min
     * (0,0,0) and max (2,4,1) give centre (1,2,0.5), width 2, height 4, depth 1 and yawDiameter
     * sqrt(5), about 2.236.
     */
    private WeaponModelBounds(BoundsBuilder builder) {
        this.valid = builder.hasPoint;

        this.minX = builder.minX;
        this.minY = builder.minY;
        this.minZ = builder.minZ;

        this.maxX = builder.maxX;
        this.maxY = builder.maxY;
        this.maxZ = builder.maxZ;

        this.centerX = (this.minX + this.maxX) * 0.5F;
        this.centerY = (this.minY + this.maxY) * 0.5F;
        this.centerZ = (this.minZ + this.maxZ) * 0.5F;

        this.width = Math.max(this.maxX - this.minX, MIN_SIZE);
        this.height = Math.max(this.maxY - this.minY, MIN_SIZE);
        this.depth = Math.max(this.maxZ - this.minZ, MIN_SIZE);
        this.yawDiameter = Math.max((float) Math.sqrt(this.width * this.width + this.depth * this.depth), MIN_SIZE);
    }

    /**
     * Returns INVALID for null without caching it. Lookup and calculation share one synchronized
     * block, so concurrent callers compute each model once. INVALID results are cached too, so a
     * model with no points is not recalculated.
     */
    public static WeaponModelBounds get(IModelWeaponBase model) {
        if (model == null) return INVALID;

        synchronized (CACHE) {
            WeaponModelBounds cached = CACHE.get(model);
            if (cached != null) return cached;

            WeaponModelBounds calculated = calculate(model);
            CACHE.put(model, calculated);
            return calculated;
        }
    }

    /**
     * Takes the smaller of the two ratios so the model fits both the diameter and the height; with
     * the bounds above, getFitScale(1, 1) gives min(1/2.236, 1/4) = 0.25. Non-positive targets or
     * an invalid box give 0, and the second check maps a NaN, infinite or non-positive result to 0
     * as well.
     */
    public float getFitScale(float targetDiameter, float targetHeight) {
        if (!this.valid || targetDiameter <= 0F || targetHeight <= 0F) return 0F;

        float scale = Math.min(targetDiameter / this.yawDiameter, targetHeight / this.height);
        if (Float.isNaN(scale) || Float.isInfinite(scale) || scale <= 0F) return 0F;
        return scale;
    }

    private static WeaponModelBounds calculate(IModelWeaponBase model) {
        BoundsBuilder builder = new BoundsBuilder();

        // OBJ-backed weapons are measured from their vertex list; every other model goes through
        // the renderer hierarchy.
        if (model instanceof IOBJModelWeaponBase) {
            calculateObj((IOBJModelWeaponBase) model, builder);
        } else {
            calculateModelBase(model, builder);
        }

        return builder.hasPoint ? new WeaponModelBounds(builder) : INVALID;
    }

    private static void calculateObj(IOBJModelWeaponBase model, BoundsBuilder builder) {
        IModelCustom customModel = model.model;
        // Only a WavefrontObject exposes vertices here; any other IModelCustom adds no points, so
        // the result is INVALID.
        if (!(customModel instanceof WavefrontObject)) return;

        List<Vertex> vertices = ((WavefrontObject) customModel).vertices;
        for (int i = 0; i < vertices.size(); i++) {
            Vertex vertex = vertices.get(i);
            if (vertex == null) continue;

            builder.include(vertex.x, vertex.y, vertex.z);
        }
    }

    private static void calculateModelBase(IModelWeaponBase model, BoundsBuilder builder) {
        // Identity-based sets, so renderers are compared by instance rather than by equals.
        Set<ModelRenderer> children = Collections.newSetFromMap(new IdentityHashMap<ModelRenderer, Boolean>());
        Set<ModelRenderer> visited = Collections.newSetFromMap(new IdentityHashMap<ModelRenderer, Boolean>());

        // First pass gathers every renderer listed in some top-level entry's field_78805_m. Those
        // children are reached through their parent in the second pass with the parent's transform
        // applied, and starting them again from identity would measure them at the wrong position.
        for (int i = 0; i < model.field_78092_r.size(); i++) {
            Object value = model.field_78092_r.get(i);
            if (!(value instanceof ModelRenderer)) continue;

            ModelRenderer renderer = (ModelRenderer) value;
            if (renderer.field_78805_m == null) continue;

            for (int childIndex = 0; childIndex < renderer.field_78805_m.size(); childIndex++) {
                Object child = renderer.field_78805_m.get(childIndex);
                if (child instanceof ModelRenderer) children.add((ModelRenderer) child);
            }
        }

        for (int i = 0; i < model.field_78092_r.size(); i++) {
            Object value = model.field_78092_r.get(i);
            if (!(value instanceof ModelRenderer)) continue;

            ModelRenderer renderer = (ModelRenderer) value;
            if (children.contains(renderer)) continue;

            // Each root starts from a fresh identity matrix; the shared visited set keeps a
            // renderer reached twice from being included again.
            collectRenderer(renderer, Matrix4.identity(), builder, visited);
        }
    }

    private static void collectRenderer(ModelRenderer renderer, Matrix4 parent, BoundsBuilder builder,
            Set<ModelRenderer> visited) {
        // A renderer with field_78807_k set or field_78806_j cleared is skipped together with its
        // whole subtree. visited.add fails for a renderer already processed, which also ends any
        // cycle.
        if (renderer == null || renderer.field_78807_k || !renderer.field_78806_j || !visited.add(renderer)) return;

        // Copied so this node's transforms do not leak into the parent's matrix, which its
        // siblings still use.
        Matrix4 transform = parent.copy();
        // Because multiply post-multiplies, points see these steps in reverse order: rotated about
        // X, then Y, then Z, then moved by the scaled rotation point and finally by the unscaled
        // field_82906_o, field_82908_p, field_82907_q offsets.
        transform.translate(renderer.field_82906_o, renderer.field_82908_p, renderer.field_82907_q);
        transform.translate(renderer.field_78800_c * MODEL_BOX_SCALE, renderer.field_78797_d * MODEL_BOX_SCALE,
                renderer.field_78798_e * MODEL_BOX_SCALE);
        transform.rotateZ(renderer.field_78808_h);
        transform.rotateY(renderer.field_78796_g);
        transform.rotateX(renderer.field_78795_f);

        for (int i = 0; i < renderer.field_78804_l.size(); i++) {
            Object boxObject = renderer.field_78804_l.get(i);
            if (!(boxObject instanceof ModelBox)) continue;

            includeBox((ModelBox) boxObject, transform, builder);
        }

        if (renderer.field_78805_m == null) return;

        for (int i = 0; i < renderer.field_78805_m.size(); i++) {
            Object child = renderer.field_78805_m.get(i);
            if (!(child instanceof ModelRenderer)) continue;

            // Children receive this renderer's full transform as their parent matrix.
            collectRenderer((ModelRenderer) child, transform, builder, visited);
        }
    }

    /**
     * Both corner triples are scaled, then all eight combinations of x1/x2, y1/y2 and z1/z2 are
     * transformed, so a rotated box contributes the bounds of its rotated corners rather than its
     * unrotated extents.
     */
    private static void includeBox(ModelBox box, Matrix4 transform, BoundsBuilder builder) {
        float x1 = box.field_78252_a * MODEL_BOX_SCALE;
        float y1 = box.field_78250_b * MODEL_BOX_SCALE;
        float z1 = box.field_78251_c * MODEL_BOX_SCALE;

        float x2 = box.field_78248_d * MODEL_BOX_SCALE;
        float y2 = box.field_78249_e * MODEL_BOX_SCALE;
        float z2 = box.field_78246_f * MODEL_BOX_SCALE;

        transform.includeTransformed(x1, y1, z1, builder);
        transform.includeTransformed(x1, y1, z2, builder);
        transform.includeTransformed(x1, y2, z1, builder);
        transform.includeTransformed(x1, y2, z2, builder);
        transform.includeTransformed(x2, y1, z1, builder);
        transform.includeTransformed(x2, y1, z2, builder);
        transform.includeTransformed(x2, y2, z1, builder);
        transform.includeTransformed(x2, y2, z2, builder);
    }

    /**
     * Accumulates the running minimum and maximum of every included point; hasPoint tells whether
     * the bounds hold any data yet.
     */
    private static final class BoundsBuilder {
        private boolean hasPoint;

        private float minX;
        private float minY;
        private float minZ;

        private float maxX;
        private float maxY;
        private float maxZ;

        private void include(float x, float y, float z) {
            // The first point seeds both min and max, so no sentinel values are needed; until then
            // the fields carry no meaning.
            if (!this.hasPoint) {
                this.hasPoint = true;
                this.minX = x;
                this.minY = y;
                this.minZ = z;
                this.maxX = x;
                this.maxY = y;
                this.maxZ = z;
                return;
            }

            this.minX = Math.min(this.minX, x);
            this.minY = Math.min(this.minY, y);
            this.minZ = Math.min(this.minZ, z);
            this.maxX = Math.max(this.maxX, x);
            this.maxY = Math.max(this.maxY, y);
            this.maxZ = Math.max(this.maxZ, z);
        }
    }

    /**
     * 4x4 matrix stored column-major: element (row, column) is values[column * 4 + row], so the
     * translation sits at indices 12, 13 and 14.
     */
    private static final class Matrix4 {
        private final double[] values;

        private Matrix4(double[] values) {
            this.values = values;
        }

        private static Matrix4 identity() {
            double[] values = new double[16];
            values[0] = 1D;
            values[5] = 1D;
            values[10] = 1D;
            values[15] = 1D;
            return new Matrix4(values);
        }

        private Matrix4 copy() {
            return new Matrix4(this.values.clone());
        }

        private void translate(double x, double y, double z) {
            Matrix4 translation = identity();
            translation.values[12] = x;
            translation.values[13] = y;
            translation.values[14] = z;
            multiply(translation);
        }

        private void rotateX(double radians) {
            // A zero angle skips the multiplication, since the rotation would be the identity.
            if (radians == 0D) return;

            Matrix4 rotation = identity();
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
            // Column 1 becomes (0, cos, sin) and column 2 becomes (0, -sin, cos), a right-handed
            // rotation about X; at 90 degrees (0,1,0) maps to (0,0,1). rotateY and rotateZ fill
            // their columns with the same pattern.
            rotation.values[5] = cos;
            rotation.values[6] = sin;
            rotation.values[9] = -sin;
            rotation.values[10] = cos;
            multiply(rotation);
        }

        private void rotateY(double radians) {
            if (radians == 0D) return;

            Matrix4 rotation = identity();
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
            rotation.values[0] = cos;
            rotation.values[2] = -sin;
            rotation.values[8] = sin;
            rotation.values[10] = cos;
            multiply(rotation);
        }

        private void rotateZ(double radians) {
            if (radians == 0D) return;

            Matrix4 rotation = identity();
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
            rotation.values[0] = cos;
            rotation.values[1] = sin;
            rotation.values[4] = -sin;
            rotation.values[5] = cos;
            multiply(rotation);
        }

        /**
         * Replaces this matrix with this times right, so right's transform reaches points before
         * the existing ones. A separate result array is needed because each output element reads a
         * full row of the old values, which in-place writes would overwrite.
         */
        private void multiply(Matrix4 right) {
            double[] result = new double[16];

            for (int column = 0; column < 4; column++) {
                for (int row = 0; row < 4; row++) {
                    double value = 0D;
                    for (int index = 0; index < 4; index++) {
                        value += this.values[index * 4 + row] * right.values[column * 4 + index];
                    }
                    result[column * 4 + row] = value;
                }
            }

            System.arraycopy(result, 0, this.values, 0, result.length);
        }

        /**
         * Applies the matrix to (x, y, z, 1) using only the first three rows, since every matrix
         * built here keeps a last row of (0,0,0,1). The result is narrowed to float before it is
         * included.
         */
        private void includeTransformed(float x, float y, float z, BoundsBuilder builder) {
            double transformedX = this.values[0] * x + this.values[4] * y + this.values[8] * z + this.values[12];
            double transformedY = this.values[1] * x + this.values[5] * y + this.values[9] * z + this.values[13];
            double transformedZ = this.values[2] * x + this.values[6] * y + this.values[10] * z + this.values[14];
            builder.include((float) transformedX, (float) transformedY, (float) transformedZ);
        }
    }
}
