/*
 * Shows expandable groups and their children as one flat RecyclerView list, and lets children be
 * reordered by dragging. Drag state crosses three callbacks in order: a drag-aware holder's
 * onItemSelected records the start position, each accepted onItemMove swaps two children and
 * records the target, and onItemClear reports the start and end pair to the drag listener. The
 * group and child helpers convert a group index and a child index into a flattened adapter
 * position through expandableList before sending change notifications. Insert and remove
 * notifications are sent only while notifications are not paused and the group is expanded.
 */
package com.mirovel.tv.lists.expandable;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.ExpandableEpoxyModelAdapter;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.appframework.helpers.epoxy.GroupingDataBindingViewHolder;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.LikeableItemViewModel;
import com.mirovel.tv.lists.itemtouch.ItemTouchHelperAdapter;
import com.mirovel.tv.lists.itemtouch.ItemTouchHelperViewHolder;
import com.mirovel.tv.lists.itemtouch.OnItemDragListener;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import trikita.log.Log;

public class GroupedListAdapter extends ExpandableEpoxyModelAdapter<GroupingDataBindingViewHolder, EpoxyViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Flattened position where the current drag started, or -1 when no drag is pending.
     */
    private int mMovingItemIndex = -1;
    /**
     * Last target position that onItemMove accepted, or -1; together with mMovingItemIndex it
     * forms the pair reported at drop.
     */
    private int mMovingFinishedItemIndex = -1;

    private OnItemDragListener mOnDragStartListener;

    public GroupedListAdapter(List<ExpandableGroupViewModel> data) {
        super(data);
    }

    @Override
    public GroupingDataBindingViewHolder onCreateGroupViewHolder(ExpandableGroupViewModel group, View itemView) {

        GroupingItemViewHolder viewHolder = new GroupingItemViewHolder(itemView);
        viewHolder.setOnGroupClickListener(this);

        return viewHolder;
    }

    @Override
    public EpoxyViewHolder onCreateChildViewHolder(EpoxyModel childItem, View itemView) {

        // Only reorderable LikeableItemViewModel children get a drag-aware holder; every other
        // child gets a plain EpoxyViewHolder, so it never updates the drag indexes.
        if (childItem instanceof LikeableItemViewModel && ((LikeableItemViewModel) childItem).reorderable) {

            return new DraggableEpoxyViewHolder(itemView) {

                @Override
                public void onItemSelected() {
                    // Records the start position here; it is reported later by onItemClear
                    // together with the end position set in onItemMove.
                    mMovingItemIndex = getAdapterPosition();
                    Log.d("onItemSelected", getAdapterPosition());
                    Context context = itemView.getContext();
                    // API 21 and later lift the row with a 6dp elevation; older versions swap the
                    // background drawable instead, and onItemClear undoes whichever was applied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        itemView.setElevation(ThemeUtil.dpToPx(context, 6));
                    } else {
                        itemView.setBackground(ContextCompat.getDrawable(context, 2131230823));
                    }

                    if (mOnDragStartListener != null) {
                        mOnDragStartListener.onDragStarted(this);
                    }
                }

                @Override
                public void onItemClear() {
                    Context context = itemView.getContext();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        itemView.setElevation(0);
                    } else {
                        itemView.setBackground(ContextCompat.getDrawable(context, 2131230820));
                    }
                    Log.d("onItemCleared", mMovingItemIndex, mMovingFinishedItemIndex);
                    // The drop is reported, and both indexes reset, only when both are above zero.
                    // For a drag from row 1 to row 3, the listener receives onDragFinished(1, 3).
                    if (mMovingItemIndex > 0 && mMovingFinishedItemIndex > 0) {
                        if (mOnDragStartListener != null) {
                            mOnDragStartListener.onDragFinished(mMovingItemIndex, mMovingFinishedItemIndex);
                        }
                        mMovingItemIndex = -1;
                        mMovingFinishedItemIndex = -1;
                    }
                }
            };
        } else {
            return new EpoxyViewHolder(itemView, true);
        }
    }

    @Override
    public void onBindChildViewHolder(EpoxyViewHolder holder, int groupPosition, ExpandableGroupViewModel group, int childPosition) {

        Log.v("onBindChildViewHolder", holder.getClass().getSimpleName(), "flatPos", groupPosition, "childIndex", childPosition, "/", group.childCount());
        Log.v(group);
        // The child is looked up by its index inside the group; groupPosition is what gets passed
        // to bind and to the callbacks as the position.
        EpoxyModel childItem = group.childItems().get(childPosition);

        holder.bind(childItem, null, Collections.emptyList(), groupPosition);

        // Controller callbacks fire only after the model is bound, so they see the holder in its
        // bound state.
        if (this.controllerCallbacks != null) this.controllerCallbacks.onModelBound(holder, childItem, groupPosition);
    }

    @Override
    public void onBindGroupViewHolder(GroupingDataBindingViewHolder holder, int groupPosition, ExpandableGroupViewModel group) {

        Log.d("onBindGroupViewHolder", holder.getClass().getSimpleName(), "pos", groupPosition);
        Log.v(group);

        holder.bind(group, null, Collections.emptyList(), groupPosition);

        if (this.controllerCallbacks != null) this.controllerCallbacks.onModelBound(holder, group, groupPosition);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Children are recycled when the RecyclerView detaches, so their holders go back to the
        // pool instead of staying attached to a discarded list.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).setRecycleChildrenOnDetach(true);
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setRecycleChildrenOnDetach(true);
        }
    }

    /**
     * Opens every group the filter accepts; groups that are already open stay open because
     * expandGroup skips them.
     */
    public void expand(Func1<ExpandableGroupViewModel, Boolean> filter) {
        Observable.from(getGroups())
                .filter(filter)
                .subscribe(group -> expandGroup(group));
    }

    /**
     * Expand a group
     *
     * @param group
     */
    public void expandGroup(ExpandableGroupViewModel group) {
        // toggleGroup is reached only for closed groups, so calling this twice still leaves the
        // group expanded.
        if (isGroupExpanded(group)) {
            return;
        }
        toggleGroup(group);
    }

    /**
     * The stream over the group list runs synchronously, so result is filled before returning; the
     * first match wins, and null means no match.
     */
    public ExpandableGroupViewModel findGroup(Func1<ExpandableGroupViewModel, Boolean> filter) {
        final List<ExpandableGroupViewModel> result = Lists.newArrayList();

        Observable.from(getGroups())
                .filter(filter)
                .collect(() -> result, (list, matchedGroup) -> list.add(matchedGroup))
                .subscribe();

        return result.isEmpty() ? null : result.get(0);
    }

    public void removeGroupChild(ExpandableGroupViewModel group, Func1<EpoxyModel, Boolean> filter) {
        // The group index is taken once; each child position is computed before its removal, while
        // indexOf can still find the child.
        final int groupIndex = getGroups().indexOf(group);

        Observable.from(group.childItemList())
                .filter(filter)
                .subscribe(model -> {
                    final int childIndex = group.childItems().indexOf(model);
                    final int flattenedPosition = expandableList.getFlattenedChildIndex(groupIndex, childIndex);

                    group.removeChild((ItemViewModel) model);
                    // Collapsed groups have no child rows on screen, so no removal is announced
                    // for them.
                    if (!mNotifyPaused && isGroupExpanded(group)) {
                        notifyItemRangeRemoved(flattenedPosition, 1);
                    }
                });
    }

    public void addGroupChild(ExpandableGroupViewModel group, EpoxyModel childItem) {
        final int groupIndex = getGroups().indexOf(group);

        // The child is added first so that indexOf can give it an index, and that index yields its
        // flattened position.
        group.addChild(childItem);

        final int childIndex = group.childItems().indexOf(childItem);
        final int flattenedPosition = expandableList.getFlattenedChildIndex(groupIndex, childIndex);

        addModel(childItem);

        if (!mNotifyPaused && isGroupExpanded(group)) notifyItemRangeInserted(flattenedPosition, 1);
    }

    /**
     * Nothing is evaluated until the caller subscribes; matching children of all groups arrive in
     * one stream, in group order.
     */
    public Observable<EpoxyModel> findGroupChildren(Func1<? super EpoxyModel, Boolean> filter) {
        return Observable.from(getGroups())
                .flatMap(group -> group.childItemStream().filter(filter));
    }

    public void refreshGroupChild(Func1<? super EpoxyModel, Boolean> filter) {
        Observable.from(getGroups())
                .subscribe(group -> {
                    // Each matching child is redrawn at its flattened position; unlike add and
                    // remove, this does not check whether the group is expanded.
                    final int groupIndex = expandableList.groups.indexOf(group);
                    group.childItemStream()
                            .filter(filter)
                            .subscribe(childItem -> {
                                final int childIndex = group.childItems().indexOf(childItem);
                                final int flattenedPosition = expandableList.getFlattenedChildIndex(groupIndex, childIndex);
                                notifyItemChanged(flattenedPosition);
                            });
                });
    }

    @Override
    public void onItemDismiss(int position) {
        //nop
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only accepted moves update the end index, so hovering over a rejected row leaves the
        // reported drop target unchanged.
        boolean res = swapItemOrder(fromPosition, toPosition);
        if (res) {
            mMovingFinishedItemIndex = toPosition;
        }
        return res;
    }

    private boolean swapItemOrder(int from, int to) {
        // Both flat positions are converted into a group and child pair, so the checks and the
        // swap below work on child indexes.
        final ExpandableListPosition fromListPosition = expandableList.getUnflattenedPosition(from);
        final ExpandableListPosition toListPosition = expandableList.getUnflattenedPosition(to);

        //positions of type 2 are never re-ordered
        if (fromListPosition.type == 2 || toListPosition.type == 2) {
            return false;
        }
        //only items of the first group can be re-ordered
        if (fromListPosition.groupPos > 0 || toListPosition.groupPos > 0) {
            return false;
        }

        // After the checks above, this is always group 0.
        ExpandableGroupViewModel group = getGroups().get(fromListPosition.groupPos);
        final EpoxyModel<?> from_item = getModelAt(from);
        final EpoxyModel<?> to_item = getModelAt(to);

        //prevent auxiliary models reordering
        if (!(from_item instanceof LikeableItemViewModel && to_item instanceof LikeableItemViewModel)) return false;

        final LikeableItemViewModel fromItem = (LikeableItemViewModel) from_item;
        final LikeableItemViewModel toItem = (LikeableItemViewModel) to_item;

        // The swap is allowed if at least one of the two rows is reorderable.
        if (!fromItem.reorderable && !toItem.reorderable) return false;

        Log.d("onItemMove", fromListPosition, toListPosition);
        Log.d("from", fromItem.order, "id", fromItem.id(), fromItem.uid());
        Log.d("to", toItem.order, "id", toItem.id(), toItem.uid());

        // The order values are exchanged and the list entries swapped, which keeps the order
        // values consistent with list position. For example, child 2 with order 5 and child 3 with
        // order 7 trade places and end up with orders 7 and 5.
        int fromOrder = fromItem.order;
        int toOrder = toItem.order;
        fromItem.order = toOrder;
        toItem.order = fromOrder;
        Collections.swap(group.childItems(), fromListPosition.childPos, toListPosition.childPos);
        notifyItemMoved(from, to);

        return true;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public GroupedListAdapter setOnDragStartListener(OnItemDragListener onDragStartListener) {
        this.mOnDragStartListener = onDragStartListener;
        return this;
    }

    /**
     * Base holder with empty drag callbacks; onCreateChildViewHolder overrides both callbacks in
     * an anonymous subclass.
     */
    static class DraggableEpoxyViewHolder extends EpoxyViewHolder implements ItemTouchHelperViewHolder {

        public DraggableEpoxyViewHolder(View itemView) {
            super(itemView, true);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }
}
