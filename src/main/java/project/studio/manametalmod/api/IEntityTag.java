package project.studio.manametalmod.api;

/** An entity that carries tags for the mod's entity rules. */
public interface IEntityTag {
    /**
     * Tags listed here, such as NoExtraHP, change how the mod's entity rules treat this entity.
     */
    public EntityTag[] getEntityTags();
}
