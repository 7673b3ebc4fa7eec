package project.studio.manametalmod.airship;

/**
 * The whole-block origin an auto-docking ship heads for.
 */
final class AirshipDockingTarget {
    /**
     * Block coordinates; final, so a target never moves once made.
     */
    final int x;
    final int y;
    final int z;

    AirshipDockingTarget(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
