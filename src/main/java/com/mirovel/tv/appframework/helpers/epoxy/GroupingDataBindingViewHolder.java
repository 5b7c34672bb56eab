/*
 * An Epoxy view holder whose item view click passes the holder's adapter position to a group
 * listener, which returns true to call collapse or false to call expand. Without a listener,
 * clicks do nothing, and collapse and expand are empty hooks here.
 */
package com.mirovel.tv.appframework.helpers.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.mirovel.tv.lists.expandable.Callbacks;

public class GroupingDataBindingViewHolder extends EpoxyViewHolder implements View.OnClickListener {

    private Callbacks.OnGroupClickListener groupClickedListener;

    public GroupingDataBindingViewHolder(View itemView) {
        super(itemView, true);
        itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        if(groupClickedListener != null) {
            boolean collapse = groupClickedListener.onGroupClick(getAdapterPosition());
            if (collapse) {
                collapse();
            } else {
                expand();
            }
        }
    }

    public void setOnGroupClickListener(Callbacks.OnGroupClickListener listener) {
        groupClickedListener = listener;
    }

    public void collapse() {
    }

    public void expand() {
    }

}
