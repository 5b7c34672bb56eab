/*
 * Receives events from Epoxy lists: clicks on a model, clicks on an action with free-form
 * parameters, and the bind and unbind events that BaseEpoxyController forwards when these
 * callbacks are set.
 */
package com.mirovel.tv.appframework.helpers.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

public interface EpoxyControllerCallbacks {

    void onModelClicked(View modelView, final EpoxyModel<?> model);
    void onActionClick(View modelView, final Object... actionParams);
    void onModelBound(final EpoxyViewHolder viewHolder, final EpoxyModel<?> model, final int position);
    void onModelUnbound(final EpoxyViewHolder viewHolder, final EpoxyModel<?> model);

}
