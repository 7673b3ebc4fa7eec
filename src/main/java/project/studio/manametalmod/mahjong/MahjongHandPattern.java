/*
 * Holds one reading of a complete hand as a pattern type with its groups, fixed at construction.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MahjongHandPattern {
    public enum Type { STANDARD, SEVEN_PAIRS, THIRTEEN_ORPHANS }

    private final Type type;
    private final List<MahjongHandGroup> groups;

    MahjongHandPattern(Type type, List<MahjongHandGroup> groups) {
        this.type = type;
        // The list is copied, so later changes to the caller's list do not reach the pattern.
        this.groups = Collections.unmodifiableList(new ArrayList<MahjongHandGroup>(groups));
    }

    public Type getType() {
        return type;
    }

    public List<MahjongHandGroup> getGroups() {
        return groups;
    }

    /**
     * A pattern with no groups, as the special forms are built, counts as closed.
     */
    public boolean isClosed() {
        for (int i = 0; i < groups.size(); i++) if (groups.get(i).isOpen()) return false;
        return true;
    }
}
