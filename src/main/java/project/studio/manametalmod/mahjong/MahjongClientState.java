/*
 * Caches the latest game snapshot for each table position, together with a table layout built once
 * from it, so ray tracing and rendering don't rebuild the layout every frame. Snapshots arrive
 * through accept in any order, and a stale revision is dropped. Entries are removed one at a time
 * by position, or all at once on disconnect.
 */
package project.studio.manametalmod.mahjong;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

@SideOnly(Side.CLIENT)
public final class MahjongClientState {
    /**
     * Keyed by dimension and coordinates as a string; not synchronized, so it relies on callers
     * staying on one thread.
     */
    private static final Map<String, Entry> SNAPSHOTS =
            new HashMap<String, Entry>();

    private MahjongClientState() {
    }

    static void accept(MessageMahjongSnapshot message) {
        String key = key(message.getDimension(), message.getX(), message.getY(), message.getZ());
        Entry old = SNAPSHOTS.get(key);
        // Replaces the entry when none exists, when the table id differs (a new game at the same
        // position), or when the revision is strictly newer; an equal or older revision of the
        // same game is ignored.
        if (old == null
                || message.getSnapshot().getTableId() != old.snapshot.getTableId()
                || message.getSnapshot().getRevision() > old.snapshot.getRevision()) {
            SNAPSHOTS.put(key, new Entry(message.getSnapshot()));
        }
    }

    public static MahjongGameSnapshot get(int dimension, int x, int y, int z) {
        Entry entry = SNAPSHOTS.get(key(dimension, x, y, z));
        return entry != null ? entry.snapshot : null;
    }

    public static MahjongTableLayout getLayout(int dimension, int x, int y, int z,
            MahjongGameSnapshot snapshot) {
        Entry entry = SNAPSHOTS.get(key(dimension, x, y, z));
        // The cached layout is reused only when the caller holds the very same snapshot object;
        // otherwise, including a null snapshot with no entry, a layout is built fresh and not
        // stored.
        return entry != null && entry.snapshot == snapshot ? entry.layout
                : MahjongTableLayout.create(snapshot);
    }

    static void remove(int dimension, int x, int y, int z) {
        SNAPSHOTS.remove(key(dimension, x, y, z));
    }

    public static void clear() {
        SNAPSHOTS.clear();
    }

    private static String key(int dimension, int x, int y, int z) {
        // For example, dimension 0 at 10, 64, -3 gives "0:10:64:-3".
        return dimension + ":" + x + ":" + y + ":" + z;
    }

    private static final class Entry {
        private final MahjongGameSnapshot snapshot;
        private final MahjongTableLayout layout;

        private Entry(MahjongGameSnapshot snapshot) {
            this.snapshot = snapshot;
            // Built once here, so every getLayout call for this snapshot returns the same layout.
            this.layout = MahjongTableLayout.create(snapshot);
        }
    }
}
