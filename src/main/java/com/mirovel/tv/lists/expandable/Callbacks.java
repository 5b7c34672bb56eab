/*
 * Declares three listener contracts for an expandable list: expand and collapse events by group
 * and flat position, the same events carrying the group model, and group clicks returning a
 * boolean.
 */
package com.mirovel.tv.lists.expandable;

public class Callbacks {

    public interface ExpandCollapseListener {
        public void onGroupExpanded(int groupPosition, int flatPosition);

        public void onGroupCollapsed(int groupPosition, int flatPosition);
    }


    public interface GroupExpandCollapseListener {
        public void onGroupExpanded(ExpandableGroupViewModel modelGroup);

        public void onGroupCollapsed(ExpandableGroupViewModel modelGroup);
    }

    public interface OnGroupClickListener {
        public boolean onGroupClick(int groupPosition);
    }
}
