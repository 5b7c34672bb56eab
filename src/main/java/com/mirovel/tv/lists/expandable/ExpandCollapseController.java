package com.mirovel.tv.lists.expandable;

/**
 * Expands and collapses the groups of an {@link ExpandableModelList} by flipping their flags in
 * {@link ExpandableModelList#expandedGroupIndexes}, and tells the listener which flat rows
 * appeared or went away so the adapter can notify the RecyclerView.
 */
public class ExpandCollapseController {

    private final ExpandableModelList expandableList;
    private final Callbacks.ExpandCollapseListener listener;

    public ExpandCollapseController(ExpandableModelList expandableList,
            Callbacks.ExpandCollapseListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    /**
     * Toggles the group whose header or child sits at the flat position.
     *
     * @return true if the group was expanded and is now collapsed, false if it was collapsed and
     * is now expanded
     */
    public boolean toggleGroup(int flatPos) {
        return toggle(expandableList.getUnflattenedPosition(flatPos).groupPos);
    }

    /**
     * Toggles the given group. A group that is not in the list is left alone and reported as not
     * expanded.
     *
     * @return true if the group was expanded and is now collapsed, false otherwise
     */
    public boolean toggleGroup(ExpandableGroupViewModel group) {
        final int groupPos = expandableList.groups.indexOf(group);
        if (groupPos < 0) {
            return false;
        }
        return toggle(groupPos);
    }

    /**
     * False for a group that is not in the list.
     */
    public boolean isGroupExpanded(ExpandableGroupViewModel group) {
        final int groupPos = expandableList.groups.indexOf(group);
        return groupPos >= 0 && expandableList.expandedGroupIndexes[groupPos];
    }

    private boolean toggle(int groupPos) {
        final boolean wasExpanded = expandableList.expandedGroupIndexes[groupPos];
        // The flat index of the group's first child: its header row plus one. It is the same
        // before and after the flip, since only rows after the header change.
        final int firstChildFlatPos = expandableList.getFlattenedChildIndex(groupPos, 0);
        final int childCount = expandableList.groups.get(groupPos).childCount();

        expandableList.expandedGroupIndexes[groupPos] = !wasExpanded;
        if (listener != null) {
            if (wasExpanded) {
                listener.onGroupCollapsed(firstChildFlatPos, childCount);
            } else {
                listener.onGroupExpanded(firstChildFlatPos, childCount);
            }
        }
        return wasExpanded;
    }
}
