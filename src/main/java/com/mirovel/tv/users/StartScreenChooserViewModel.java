/*
 * Epoxy data-binding model for the start-screen zone chooser row. It binds itself as the layout's
 * single variable and carries the info text, zone id, body text, callbacks and click listener as
 * public fields.
 */
package com.mirovel.tv.users;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class StartScreenChooserViewModel extends DataBindingEpoxyModel {

    public String infoText;
    public int zoneId;
    public String goaBody;
    public EpoxyControllerCallbacks callbacks;
    public View.OnClickListener clickListener;


    /**
     * Returns this so it can be chained with other setters when the model is built.
     */
    public StartScreenChooserViewModel clickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {

        // 1 is the data binding id of the "viewModel" layout variable
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.", "viewModel", getClass().getSimpleName()));
    }

    @Override
    public String toString() {
        return "\n\n"
                + "StartScreenChooserViewModel"
                + "{"
                + "id='"
                + id()
                + ","
                + "\n\tinfoText='"
                + infoText
                + '\''
                + ",\n\t"
                + "zoneId="
                + zoneId
                + ",\n\t"
                + "goaBody='"
                + goaBody
                + '\''
                + ",\n\t"
                + "callbacks="
                + callbacks
                + ",\n\tclickListener="
                + clickListener
                + "}";
    }

    @Override
    protected int getDefaultLayout() {
        // Every instance inflates this same layout unless Epoxy is given a different one.
        return R.layout.zone_chooser_start_screen;
    }
}
