/*
 * Produces horizontally mirrored views of icons. wrap hands out one shared wrapper per source
 * icon. Each wrapper forwards every call to that source: it swaps the results of func_94209_e and
 * func_94212_f, reflects the interpolated U, and passes everything else through unchanged.
 */
package project.studio.manametalmod.renderer;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.IIcon;

/**
 * Wraps an icon and mirrors it horizontally by swapping its U coordinates.
 */
@SideOnly(Side.CLIENT)
public final class MirroredUIcon implements IIcon {
    /**
     * Values are weak references because each wrapper strongly holds its delegate; a strong value
     * would keep the weak key reachable, so the entry would never be cleared.
     */
    private static final Map<IIcon, WeakReference<MirroredUIcon>> CACHE = new WeakHashMap<>();
    private final IIcon delegate;

    private MirroredUIcon(IIcon delegate) {
        this.delegate = delegate;
    }

    /**
     * Null yields null. Repeated calls with the same icon return the same wrapper while it is
     * still reachable, and a fresh one once it has been collected.
     */
    public static IIcon wrap(IIcon delegate) {
        if (delegate == null) {
            return null;
        }

        // The lock is needed because WeakHashMap is not thread-safe.
        synchronized (CACHE) {
            WeakReference<MirroredUIcon> reference = CACHE.get(delegate);
            MirroredUIcon mirrored = reference != null ? reference.get() : null;
            if (mirrored == null) {
                mirrored = new MirroredUIcon(delegate);
                CACHE.put(delegate, new WeakReference<>(mirrored));
            }
            return mirrored;
        }
    }

    @Override
    public int func_94211_a() {
        return delegate.func_94211_a();
    }

    @Override
    public int func_94216_b() {
        return delegate.func_94216_b();
    }

    @Override
    public float func_94209_e() {
        return delegate.func_94212_f();
    }

    @Override
    public float func_94212_f() {
        return delegate.func_94209_e();
    }

    /**
     * For example, u = 4 reaches the delegate as 12, and u = 0 as 16.
     */
    @Override
    public float func_94214_a(double u) {
        // interpolated U is flipped across the 16-pixel icon width
        return delegate.func_94214_a(16D - u);
    }

    @Override
    public float func_94206_g() {
        return delegate.func_94206_g();
    }

    @Override
    public float func_94210_h() {
        return delegate.func_94210_h();
    }

    @Override
    public float func_94207_b(double v) {
        return delegate.func_94207_b(v);
    }

    @Override
    public String func_94215_i() {
        return delegate.func_94215_i();
    }
}
