/*
 * Draws the app-bar search item. Each bind, whether through the data-binding variables or the
 * Epoxy holder, applies the expanded state to the search field, its clear button and its leading
 * icon, and wires clicks to the callbacks. visible(...) stores the flag and also shows or hides
 * the model.
 */
package com.mirovel.tv.appbar;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.helpers.DrawableHelper;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.databinding.WidgetToolSearchBinding;
import com.mirovel.tv.lists.ItemViewModel;

public abstract class AppbarSearchViewModel extends ItemViewModel implements Parcelable {

  public boolean visible = true;
  public boolean expanded;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variable id 1 must exist in the layout or the check fails; the search state is applied right
    // after it.
    boolean matched = binding.setVariable(1, this);
    Preconditions.checkArgument(matched, String.format("The attribute %s was defined in your data binding model %s but " +
        "a data variable of that name was not found in the layout.", "viewModel", getClass().getSimpleName()));
    bind((WidgetToolSearchBinding) binding);
  }

  private void bind(WidgetToolSearchBinding binding) {
    // The clear button follows expanded here, and again below when visible is true.
    WidgetUtils.setVisibilityOf(binding.inputSearch.findViewById(R.id.search_clear_btn), expanded);
    binding.inputSearch.setExpanded(expanded);

    View clear = binding.inputSearch.findViewById(R.id.search_clear_btn);
    Context bindingContext = binding.getRoot().getContext();
    ImageButton searchLeading = (ImageButton) binding.inputSearch.findViewById(R.id.search_mag_icon);

    if (visible) {
      clear.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    // If the layout has no leading icon this step is skipped; otherwise the icon's drawable and
    // tint switch with expanded.
    if (searchLeading != null) {
      searchLeading.setImageDrawable(
          DrawableHelper.withContext(bindingContext)
              .withDrawable(expanded ? 2131230899 : 2131230948)
              .withColorRes(expanded ? R.color.white : 2131099719)
              .tint().get());
    }

    // The click listener is cleared when callbacks is null.
    if (callbacks != null) {
      binding.inputSearch.setOnClickListener(view -> callbacks.onActionClick(view));
    } else {
      binding.inputSearch.setOnClickListener(null);
    }
  }

  @Override public void bind(DataBindingEpoxyModel.DataBindingHolder holder, EpoxyModel<?> previouslyBoundModel) {
    // Calls the one-argument super bind and ignores the previous model, so the full search state
    // is applied again on each bind.
    super.bind(holder);
    bind((WidgetToolSearchBinding) holder.getDataBinding());
  }

  @Override protected int getDefaultLayout() { return 2131493055; }

  public AppbarSearchViewModel visible(boolean visible) {
    this.visible = visible;

    // Also switches the model's shown state to match the flag.
    if (visible) show();
    else hide();

    return this;
  }
}
