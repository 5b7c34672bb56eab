/*
 * Draws the app-bar logo item. with() must be called first to supply an image loader and an
 * observable drawable. Each bind then shows or hides the logo container, sets its padding, width
 * and click event, and fills the drawable from a local resource or from logoUrl. The layout
 * observes logoImage, and remote images reach it through bindableFieldTarget. unbind drops the
 * click listener.
 */
package com.mirovel.tv.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.databinding.WidgetToolLogoBinding;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Picasso;

public abstract class AppbarLogoViewModel extends ItemViewModel {

  public boolean visible = true;
  public int imageRes = 0;
  public String logoUrl;
  public boolean showLogo;

  public ObservableField<Drawable> logoImage;

  private BindableFieldTarget bindableFieldTarget;
  private Picasso mPicassoInstance;

  /**
   * Each call creates a new logoImage, so a target from an earlier call points at the old field.
   * The resource drawable is set here only when showLogo is true and imageRes is non-zero.
   */
  public AppbarLogoViewModel with(Picasso picasso, Context context) {
    mPicassoInstance = picasso;
    logoImage = new ObservableField<>();
    bindableFieldTarget = new BindableFieldTarget(logoImage, context);

    if (showLogo && imageRes != 0) {
      logoImage.set(ContextCompat.getDrawable(context, imageRes));
    }

    return this;
  }

  @Override protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variable id 1 must exist in the layout; setVariable returns false otherwise, and the check
    // fails with a message naming viewModel.
    boolean matched = binding.setVariable(1, this);
    Preconditions.checkArgument(matched, String.format("The attribute %s was defined in your data binding model %s but " +
        "a data variable of that name was not found in the layout.", "viewModel", getClass().getSimpleName()));
  }

  /**
   * Epoxy binds a model of a group in this form when no earlier model was bound to the view; it
   * takes the same steps.
   */
  @Override public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Passing itself as the previous model sends this form through the same two-argument path.
    bind(holder, this);
  }

  @Override public void bind(DataBindingEpoxyModel.DataBindingHolder holder, EpoxyModel<?> previouslyBoundModel) {
    super.bind(holder, previouslyBoundModel);
    final Context bindingContext = holder.getDataBinding().getRoot().getContext();

    final WidgetToolLogoBinding dataBinding = (WidgetToolLogoBinding) holder.getDataBinding();
    // The right padding is zero when the logo is shown and a fixed dimension when it is hidden.
    int paddingRight = showLogo ? 0 : ThemeUtil.dimenToPx(bindingContext, 2131165505);

    WidgetUtils.setVisibilityOf(dataBinding.toolLogo, showLogo);
    WidgetUtils.setPaddingOf(dataBinding.toolLogo, paddingRight);

    dataBinding.toolLogo.setOnClickListener(view -> EventBuilder.withItemAndType(2131820574, 2131820568).addParam(2131820614, Boolean.TRUE).send());

    if (showLogo) {
      // The width is the logo dimension plus the inner image's right padding, so that padding does
      // not shrink the space left for the image.
      int logoWidthFull = ThemeUtil.dimenToPx(bindingContext, 2131165506) + dataBinding.imgLogo.getPaddingRight();
      WidgetUtils.setLayoutSizeOf(dataBinding.toolLogo, logoWidthFull, -1);
    }

    // A null logoImage means with() was not called, and the drawable is then left alone; when the
    // logo is hidden, the field is set to null.
    if (logoImage != null && imageRes != 0) {
      logoImage.set(showLogo ? ContextCompat.getDrawable(bindingContext, imageRes) : null);
    }

    // A null or empty URL ends the bind here, so only the resource drawable, if any, is shown.
    if (TextUtils.isEmpty(logoUrl)) {
      return;
    }

    Uri imageURI = Uri.parse(logoUrl);

    final int normalWidth = ThemeUtil.dimenToPx(bindingContext, 2131165506);

    // mPicassoInstance and bindableFieldTarget come from with(), so this load needs that call
    // first. The same placeholder is shown while loading and on error.
    mPicassoInstance
        .load(imageURI)
        .transform(new WidgetUtils.FixedWidthResizeTransform(normalWidth))
        .resizeDimen(2131165506, 2131165504)
        .centerInside()
        .error(R.drawable.img_placeholder)
        .placeholder(R.drawable.img_placeholder)
        .into(bindableFieldTarget);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    final WidgetToolLogoBinding dataBinding = (WidgetToolLogoBinding) holder.getDataBinding();
    // Dropping the listener stops a recycled view from still sending this item's event.
    dataBinding.toolLogo.setOnClickListener(null);
  }

  @Override protected int getDefaultLayout() { return 2131493054; }
}
