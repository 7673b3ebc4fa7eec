package project.studio.manametalmod.api;

/**
 * Marks a block that nothing of the mod may take away: moving or capturing it is refused.
 */
public interface IBlockUnbreakable {
}
