package com.mirovel.tv.appframework.helpers.epoxy;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Epoxy adapter over a plain list of models of type T, kept in adapter order. Bind and unbind
 * events go to the callbacks set with {@link #setCallbacks}, if any.
 * <p>
 * Every change made through this class notifies the adapter; changes made on the list from
 * {@link #getModels()} must be notified by the caller.
 */
public abstract class BaseEpoxyModelAdapter<T extends EpoxyModel<?>> extends EpoxyAdapter {

    protected EpoxyControllerCallbacks mCallbacks;

    /**
     * @return an adapter with no behaviour of its own
     */
    public static <T extends EpoxyModel<?>> BaseEpoxyModelAdapter<T> create() {
        return new BaseEpoxyModelAdapter<T>() {
        };
    }

    public BaseEpoxyModelAdapter<T> setCallbacks(EpoxyControllerCallbacks callbacks) {
        mCallbacks = callbacks;
        return this;
    }

    public void add(T model) {
        addModel(model);
    }

    /**
     * Appends the models in iteration order.
     */
    public void addAll(Collection<T> models) {
        addModels(models);
    }

    /**
     * Inserts the model so that it ends up at index.
     */
    public void addModelAt(int index, T model) {
        models.add(index, model);
        notifyItemInserted(index);
    }

    /**
     * Replaces all models with the given ones.
     */
    public void setDataSet(List<? extends T> dataSet) {
        models.clear();
        models.addAll(dataSet);
        notifyDataSetChanged();
    }

    public void clearModels() {
        removeAllModels();
    }

    public void removeModelAt(int position) {
        models.remove(position);
        notifyItemRemoved(position);
    }

    @SuppressWarnings("unchecked")
    public T getModelAt(int position) {
        return (T) models.get(position);
    }

    /**
     * @return the position of the model, -1 when the adapter does not hold it
     */
    public int getModelPos(EpoxyModel<?> model) {
        return getModelPosition(model);
    }

    /**
     * @return the live list of models
     */
    public List<EpoxyModel<?>> getModels() {
        return models;
    }

    /**
     * Emits, in adapter order, the models that pass the filter. The models are read when the
     * stream is created.
     */
    @SuppressWarnings("unchecked")
    public Observable<T> findModel(Func1<? super T, Boolean> filterFunc) {
        List<T> current = new ArrayList<>(models.size());
        for (EpoxyModel<?> model : models) {
            current.add((T) model);
        }
        return Observable.from(current).filter(filterFunc);
    }

    /**
     * Emits, in ascending order, the positions of the models that pass the filter. Each position
     * is tested when it is reached, so a subscriber that inserts models after an emitted position
     * gets the later matches at their new positions (within the count at subscription).
     */
    @SuppressWarnings("unchecked")
    public Observable<Integer> findPositionOfModel(Func1<? super T, Boolean> filterFunc) {
        return Observable.range(0, models.size())
                .filter(i -> i < models.size() && filterFunc.call((T) models.get(i)));
    }

    /**
     * Rebinds the model's row; nothing happens when the adapter does not hold the model.
     */
    public void refreshModel(EpoxyModel<?> model) {
        int position = getModelPosition(model);
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * Rebinds the rows of the models that pass the filter.
     */
    public void refreshModel(Func1<? super T, Boolean> filterFunc) {
        findPositionOfModel(filterFunc).subscribe(this::notifyItemChanged);
    }

    @Override
    protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position) {
        if (mCallbacks != null) {
            mCallbacks.onModelBound(holder, model, position);
        }
    }

    @Override
    protected void onModelUnbound(EpoxyViewHolder holder, EpoxyModel<?> model) {
        if (mCallbacks != null) {
            mCallbacks.onModelUnbound(holder, model);
        }
    }
}
