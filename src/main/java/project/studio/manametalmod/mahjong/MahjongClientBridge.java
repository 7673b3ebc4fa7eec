/*
 * Holds one process-wide receiver that package code forwards table snapshots and removals to,
 * using a do-nothing receiver until a client installs its own, so the callers never need a null
 * check or a side check.
 */
package project.studio.manametalmod.mahjong;

public final class MahjongClientBridge {
    public interface Receiver {
        void accept(MessageMahjongSnapshot message);

        void remove(int dimension, int x, int y, int z);
    }

    private static final Receiver NO_CLIENT = new Receiver() {
        @Override
        public void accept(MessageMahjongSnapshot message) {
        }

        @Override
        public void remove(int dimension, int x, int y, int z) {
        }
    };

    /**
     * Volatile, so a receiver installed on one thread is seen by calls that arrive on another.
     */
    private static volatile Receiver receiver = NO_CLIENT;

    private MahjongClientBridge() {
    }

    public static void setReceiver(Receiver value) {
        // Passing null restores the do-nothing receiver instead of storing null.
        receiver = value != null ? value : NO_CLIENT;
    }

    static void accept(MessageMahjongSnapshot message) {
        receiver.accept(message);
    }

    static void remove(int dimension, int x, int y, int z) {
        receiver.remove(dimension, x, y, z);
    }
}
