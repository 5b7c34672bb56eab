/*
 * Maps a list of expandable groups onto one flat row sequence. Each group contributes a header row
 * plus, when it is expanded, one row per child. expandedGroupIndexes is a snapshot of each group's
 * expanded flag, taken whenever groups are set or added. Each conversion between flat and grouped
 * positions walks the groups in order, summing their visible rows.
 */
package com.mirovel.tv.lists.expandable;

import java.util.List;

public class ExpandableModelList {
    public List<ExpandableGroupViewModel> groups;
    /**
     * Indexed like groups. A later change to a model's expanded field has no effect here until
     * setGroups or addGroups rebuilds the array, while writes to this array change visible counts
     * directly.
     */
    public boolean[] expandedGroupIndexes;

    public ExpandableModelList(List<ExpandableGroupViewModel> data) {
        this.groups = data;
        expandedGroupIndexes = new boolean[data.size()];
        for (int i = 0; i < data.size(); i++)
            expandedGroupIndexes[i] = data.get(i).expanded;
    }

    public void setGroups(List<ExpandableGroupViewModel> data) {
        this.groups = data;
        expandedGroupIndexes = new boolean[data.size()];
        for (int i = 0; i < data.size(); i++)
            expandedGroupIndexes[i] = data.get(i).expanded;
    }
    /**
     * Appends into the current groups list object itself, then rebuilds every flag from the
     * models, so any flags set directly in the array are lost.
     */
    public void addGroups(List<ExpandableGroupViewModel> data) {
        groups.addAll(data);
        expandedGroupIndexes = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++)
            expandedGroupIndexes[i] = groups.get(i).expanded;
    }

    /**
     * An expanded group with 2 children yields 3 rows (the header plus the children); a collapsed
     * group yields 1.
     */
    private int numberOfVisibleItemsInGroup(int groupPos) {
        return expandedGroupIndexes[groupPos]
                ? 1 + groups.get(groupPos).childCount()
                : 1;
    }

    public int getVisibleItemCount() {
        int ret = 0;
        for (int i = 0; i < groups.size(); i++)
            ret += numberOfVisibleItemsInGroup(i);
        return ret;
    }

    /**
     * Example with group 0 expanded holding 2 children and group 1 collapsed: flPos 2 gives child
     * 1 of group 0 because 2 is less than 3. flPos 3 subtracts 3 to reach 0 and gives the header
     * of group 1. flPos 4 runs past every group and throws.
     */
    public ExpandableListPosition getUnflattenedPosition(int flPos) {
        int numRemaining = flPos;
        int currentGroupPos = 0;

        // position type 2 is a group header, 1 is a child row
        while (currentGroupPos < groups.size()) {
            int numInGroup = numberOfVisibleItemsInGroup(currentGroupPos);
            if (numRemaining == 0) {
                return ExpandableListPosition.obtain(2, currentGroupPos, -1, flPos);
            } else if (numRemaining < numInGroup) {
                return ExpandableListPosition.obtain(1, currentGroupPos,
                        numRemaining - 1, flPos);
            }

            numRemaining -= numInGroup;
            currentGroupPos++;
        }

        throw new RuntimeException("Unknown state");
    }

    public int getFlattenedGroupIndex(ExpandableListPosition pos) {
        int ret = 0;
        for (int i = 0; i < pos.groupPos; i++)
            ret += numberOfVisibleItemsInGroup(i);
        return ret;
    }

    /**
     * If the model is not in groups, indexOf gives -1, the loop is skipped and 0 is returned.
     */
    public int getFlattenedGroupIndex(ExpandableGroupViewModel epoxyModel) {
        int pos = groups.indexOf(epoxyModel);
        int ret = 0;
        for (int i = 0; i < pos; i++)
            ret += numberOfVisibleItemsInGroup(i);
        return ret;
    }

    /**
     * Adds 1 to skip the group's header; in the example above, child 1 of group 0 is at 0 + 1 + 1
     * = 2, which matches what getUnflattenedPosition returns.
     */
    public int getFlattenedChildIndex(int groupPos, int childPos) {
        int ret = 0;
        for (int i = 0; i < groupPos; i++)
            ret += numberOfVisibleItemsInGroup(i);
        return ret + childPos + 1;
    }

    public ExpandableGroupViewModel getExpandableGroup(ExpandableListPosition pos) {
        return groups.get(pos.groupPos);
    }
}
