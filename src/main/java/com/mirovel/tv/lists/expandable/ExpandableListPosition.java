package com.mirovel.tv.lists.expandable;

/**
 * One row of an {@link ExpandableModelList}, unflattened: whether it is a group header or a child
 * row, which group it belongs to, which child it is, and the flat adapter position it came from.
 */
public class ExpandableListPosition {

    /** Type of a child row. */
    public static final int CHILD = 1;

    /** Type of a group header row. */
    public static final int GROUP = 2;

    /** {@link #CHILD} or {@link #GROUP}. */
    public int type;

    /** Index of the group in the list of groups. */
    public int groupPos;

    /** Index of the child inside its group; -1 for a group header. */
    public int childPos;

    /** The flat adapter position this row was resolved from. */
    public int flatListPos;

    private ExpandableListPosition(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        return new ExpandableListPosition(type, groupPos, childPos, flatListPos);
    }

    @Override
    public String toString() {
        return "ExpandableListPosition{"
                + (type == GROUP ? "group" : type == CHILD ? "child" : "type=" + type)
                + ", groupPos=" + groupPos
                + ", childPos=" + childPos
                + ", flatListPos=" + flatListPos
                + '}';
    }
}
