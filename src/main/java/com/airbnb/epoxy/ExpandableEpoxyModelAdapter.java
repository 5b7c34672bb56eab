/*
 * An Epoxy adapter over a list of groups whose child rows can be shown or hidden, where
 * RecyclerView sees only the rows currently visible. Group and child models are registered with
 * the base EpoxyAdapter, while an ExpandableModelList maps flat adapter positions to group and
 * child positions and sets the item count. An ExpandCollapseController toggles groups and calls
 * back into onGroupExpanded and onGroupCollapsed, which turn its flat index and count into
 * RecyclerView notifications and listener calls. Subclasses create and bind the group and child
 * view holders, and the expanded state is saved to and restored from a Bundle as a boolean array.
 */
package com.airbnb.epoxy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fernandocejas.arrow.collections.Lists;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.appframework.helpers.epoxy.GroupingDataBindingViewHolder;
import com.mirovel.tv.lists.expandable.Callbacks;
import com.mirovel.tv.lists.expandable.ExpandCollapseController;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.lists.expandable.ExpandableListPosition;
import com.mirovel.tv.lists.expandable.ExpandableModelList;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import trikita.log.Log;

public abstract class ExpandableEpoxyModelAdapter<GVH extends GroupingDataBindingViewHolder, CVH extends EpoxyViewHolder> extends EpoxyAdapter implements
        Callbacks.ExpandCollapseListener, Callbacks.OnGroupClickListener {

    /**
     * Resolves a view type back to a model of this adapter so onCreateViewHolder can build the
     * view.
     */
    private final ViewTypeManager viewTypeManager = new ViewTypeManager();
    /**
     * Source of the item count and of every flat-to-group/child position mapping.
     */
    protected ExpandableModelList expandableList;
    protected EpoxyControllerCallbacks controllerCallbacks;
    /**
     * When true, addGroups and removeGroup skip their range notifications; expand and collapse
     * notifications are still sent.
     */
    protected boolean mNotifyPaused;

    private ExpandCollapseController expandCollapseController;
    private Callbacks.OnGroupClickListener groupClickListener;
    private Callbacks.GroupExpandCollapseListener expandCollapseListener;

    /**
     * addModels sets expanded on each group before removeAllModels empties the base model list
     * again, so after construction the groups live in the ExpandableModelList.
     */
    public ExpandableEpoxyModelAdapter(List<ExpandableGroupViewModel> groups) {
        addModels(groups);
        expandableList = new ExpandableModelList(groups);
        expandCollapseController = new ExpandCollapseController(expandableList, this);
        removeAllModels();
    }

    public abstract CVH onCreateChildViewHolder(EpoxyModel<?> model, View itemView);

    public abstract GVH onCreateGroupViewHolder(ExpandableGroupViewModel group, View itemView);

    public abstract void onBindChildViewHolder(CVH holder, int flatPos, ExpandableGroupViewModel group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPos, ExpandableGroupViewModel group);

    /**
     * No range notification is issued by this method itself, and the controller is rebuilt over
     * the same list object.
     */
    public ExpandableEpoxyModelAdapter setGroups(List<ExpandableGroupViewModel> groups) {
        removeAllModels();
        addModels(groups);
        expandableList.setGroups(groups);
        expandCollapseController = new ExpandCollapseController(expandableList, this);
        return this;
    }

    public ExpandableEpoxyModelAdapter addGroups(List<ExpandableGroupViewModel> groups) {
        addModels(groups);
        // The visible row count is read before appending, so it is the flat position of the first new row.
        int size = expandableList.getVisibleItemCount();
        expandableList.addGroups(groups);
        if (!mNotifyPaused) {
            this.notifyItemRangeInserted(size, expandableList.getVisibleItemCount() - size);
        }
        return this;
    }

    /**
     * The flat index and the visible count are read before removal, and the removed range is the
     * drop in visible rows: a group at flat 3 with two visible children, and 10 rows before and 7
     * after, reports rows 3 to 5 removed.
     */
    public ExpandableEpoxyModelAdapter removeGroup(ExpandableGroupViewModel model) {
        removeModel(model);
        int index = expandableList.getFlattenedGroupIndex(model);
        int visibleBefore = expandableList.getVisibleItemCount();
        // getGroups returns the list held by expandableList, so this removes from it directly
        // before setGroups recomputes the layout.
        getGroups().remove(model);
        expandableList.setGroups(getGroups());
        if (!mNotifyPaused) {
            this.notifyItemRangeRemoved(index, visibleBefore - expandableList.getVisibleItemCount());
        }

        return this;
    }

    /**
     * Matches are filtered from a copy, because each removeGroup call shrinks the live group list.
     */
    public void removeGroup(Func1<ExpandableGroupViewModel, Boolean> predicate) {
        List<ExpandableGroupViewModel> models = Lists.newArrayList();
        models.addAll(getGroups());
        Observable.from(models)
                .filter(predicate)
                .subscribe(this::removeGroup);
    }

    /**
     * Each group is flattened into itself followed by its children and marked expanded, and every
     * resulting model is added through addModel one by one.
     */
    @Override
    public void addModels(Collection<? extends EpoxyModel<?>> models) {
        Log.d("addModels", models.size());
        Log.v(models);
        Observable.from(models)
                .flatMap(model -> {
                    if (model instanceof ExpandableGroupViewModel) {
                        ExpandableGroupViewModel groupModel = ((ExpandableGroupViewModel) model);
                        groupModel.expanded = true;
                        return Observable.<EpoxyModel>just(groupModel).concatWith(groupModel.childItemStream());
                    } else {

                        return Observable.just(model);
                    }
                }).subscribe(this::addModel);
    }

    @Override
    protected void removeModel(EpoxyModel<?> model) {
        // A group is removed together with its child models
        Observable.just(model)
                .flatMap(model1 -> {
                    if (model1 instanceof ExpandableGroupViewModel) {
                        ExpandableGroupViewModel groupModel = ((ExpandableGroupViewModel) model1);
                        groupModel.expanded = true;
                        return Observable.<EpoxyModel>just(groupModel).concatWith(groupModel.childItemStream());
                    } else {
                        return Observable.just(model1);
                    }
                }).subscribe(super::removeModel);
    }

    @Override
    public EpoxyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EpoxyModel<?> model = viewTypeManager.getModelForViewType(this, viewType);
        View view = model.buildView(parent);
        if (model instanceof ExpandableGroupViewModel) {
            return onCreateGroupViewHolder((ExpandableGroupViewModel) model, view);
        } else {
            return onCreateChildViewHolder(model, view);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(EpoxyViewHolder holder, int position, List<Object> payloads) {
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        ExpandableGroupViewModel group = expandableList.getExpandableGroup(listPos);
        Log.v("onBindViewHolder",
                holder.getClass().getSimpleName(), "at", position, "listPos", listPos,
                group.title, "numVisible", expandableList.getVisibleItemCount()
        );
        Log.v("expandableList", Arrays.toString(expandableList.expandedGroupIndexes));
        // type 2 is a group row, type 1 a child row
        switch (listPos.type) {
            case 2:
                // After the subclass binds, the holder's expand or collapse state is synced with
                // the controller, so a group row rebound after a toggle shows the new state.
                GVH groupHolder = (GVH) holder;
                this.onBindGroupViewHolder(groupHolder, position, group);
                if (isGroupExpanded(group)) {
                    groupHolder.expand();
                } else {
                    groupHolder.collapse();
                }
                break;
            case 1:
                CVH viewHolder = (CVH) holder;
                // Children get their index inside the group, not their flat position, as the last
                // argument.
                onBindChildViewHolder(viewHolder, position, group, listPos.childPos);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position) {
        // Bound and unbound events are forwarded only while callbacks are set.
        if (controllerCallbacks != null) {
            controllerCallbacks.onModelBound(holder, model, position);
        }
    }

    @Override
    protected void onModelUnbound(EpoxyViewHolder holder, EpoxyModel<?> model) {
        if (controllerCallbacks != null) {
            controllerCallbacks.onModelUnbound(holder, model);
        }
    }

    @Override
    public int getItemCount() {
        // Only visible rows count, so children of collapsed groups are not part of the adapter.
        return expandableList.getVisibleItemCount();
    }

    @Override
    EpoxyModel<?> getModelForPosition(int position) {
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        EpoxyModel<?> model = null;
        switch (listPos.type) {
            case 2:
                model = expandableList.groups.get(listPos.groupPos);
                break;

            case 1:
                model = (EpoxyModel<?>) expandableList.groups.get(listPos.groupPos).childItems().get(listPos.childPos);
                break;

            default:
                model = super.getModelForPosition(position);
        }
        return model;
    }

    public EpoxyModel<?> getModelAt(int index) {
        return getModelForPosition(index);
    }

    public EpoxyModel<?> getModelWithViewType(int viewType) {
        return viewTypeManager.getModelForViewType(this, viewType);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the mapped model, so they stay with a row as groups open and close.
        return getModelForPosition(position).id();
    }

    @Override
    public void onGroupExpanded(int index, int count) {
        int flatPos = index - 1;
        notifyItemChanged(flatPos);
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(flatPos);
        Log.d("onGroupExpanded",
                expandableList.getExpandableGroup(listPos).title,
                "from", index,
                "count", count,
                listPos);
        if (count > 0) {
            notifyItemRangeInserted(index, count);
            if (expandCollapseListener != null) {
                // The group is looked up from the first inserted child, which belongs to the
                // expanded group.
                int pos = expandableList.getUnflattenedPosition(index).groupPos;
                expandCollapseListener.onGroupExpanded(getGroups().get(pos));
            }
        }
    }

    @Override
    public void onGroupCollapsed(int index, int count) {
        int flatPos = index - 1;
        notifyItemChanged(flatPos);
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(flatPos);
        Log.d("onGroupCollapsed",
                expandableList.getExpandableGroup(listPos).title,
                "from", index,
                "count", count,
                listPos);

        if (count > 0) {
            notifyItemRangeRemoved(index, count);
            if (expandCollapseListener != null) {
                int pos = expandableList.getUnflattenedPosition(flatPos).groupPos;
                expandCollapseListener.onGroupCollapsed(getGroups().get(pos));
            }
        }
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        if (groupClickListener != null) {
            groupClickListener.onGroupClick(flatPos);
        }
        return expandCollapseController.toggleGroup(flatPos);
    }

    public boolean toggleGroup(ExpandableGroupViewModel model) {
        return expandCollapseController.toggleGroup(model);
    }

    public boolean isGroupExpanded(ExpandableGroupViewModel model) {
        return expandCollapseController.isGroupExpanded(model);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBooleanArray("expandable_recyclerview_adapter_expand_state_map", expandableList.expandedGroupIndexes);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A null bundle or a missing key leaves the current state alone; otherwise every row may
        // have changed, so the whole list is refreshed.
        if (savedInstanceState != null && savedInstanceState.containsKey("expandable_recyclerview_adapter_expand_state_map")) {
            expandableList.expandedGroupIndexes = savedInstanceState.getBooleanArray("expandable_recyclerview_adapter_expand_state_map");
            this.notifyDataSetChanged();
        }
    }

    public void setOnGroupClickListener(Callbacks.OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    public void setOnGroupExpandCollapseListener(Callbacks.GroupExpandCollapseListener listener) {
        this.expandCollapseListener = listener;
    }

    public ExpandableEpoxyModelAdapter setControllerCallbacks(EpoxyControllerCallbacks callbacks) {
        this.controllerCallbacks = callbacks;
        return this;
    }

    public List<ExpandableGroupViewModel> getGroups() {
        // The live list is returned, so changing it changes the expandable list without any
        // notification.
        return expandableList.groups;
    }

    public ExpandableEpoxyModelAdapter setNotifyPaused(boolean paused) {
        this.mNotifyPaused = paused;
        return this;
    }
}
