/*
 * An Epoxy data-binding model for one ad cell that renders an HTML body in a DataBindingWebView.
 * Call with() before bind() so the model can pick up the ad held by GoaLoader. bind() then
 * replaces body and size with those of the ad found under uid, sets the web view's margins and
 * hands off to the superclass. unbind() saves the web view's state into viewStateBundle, which
 * also travels through parcels. compareTo sorts ad cells among list items by their order field.
 */
package com.mirovel.tv.goads;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.ixrenex.commons.helpers.CommonUtils;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.BR;
import com.mirovel.tv.R;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.LikeableItemViewModel;
import com.mirovel.tv.widgets.DataBindingWebView;

import trikita.log.Log;

public class GoaItemViewModel extends ItemViewModel
    implements Comparable<EpoxyModel>, Parcelable {

  public GoaItemViewModel() {
    super();
  }

  public boolean expandOnLoad = false;
  public boolean visible = true;
  public String zoneId;
  public String body;
  public int width;
  public int height;
  public int bgColor;
  public int order;
  public Bundle viewStateBundle;

  @Override
  protected int getDefaultLayout() {
    return layoutRes;
  }

  /**
   * Unlike copy(), the clone starts with a new empty state Bundle and is always visible, so saved
   * web view state and a hidden status are not carried over.
   */
  @Override
  public final GoaItemViewModel_ clone() {
    return new GoaItemViewModel_().id(id())
        .zoneId(zoneId)
        .uid(uid)
        .body(body)
        .width(width)
        .height(height)
        .bgColor(bgColor)
        .order(order)
        .viewStateBundle(new Bundle())
        .layoutRes(layoutRes)
        .visible(true)
        .expandOnLoad(expandOnLoad)
        .callbacks(callbacks);
  }

  /**
   * Shares vm's viewStateBundle instance, so state saved later by either model lands in the same
   * Bundle.
   */
  public final GoaItemViewModel_ copy(GoaItemViewModel vm) {
    return new GoaItemViewModel_().id(vm.id())
        .zoneId(vm.zoneId)
        .uid(vm.uid)
        .body(vm.body)
        .width(vm.width)
        .height(vm.height)
        .bgColor(vm.bgColor)
        .order(vm.order)
        .viewStateBundle(vm.viewStateBundle)
        .layoutRes(vm.layoutRes)
        .visible(vm.visible)
        .expandOnLoad(vm.expandOnLoad)
        .callbacks(vm.callbacks);

  }

  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  /**
   * Besides storing the flag, show() or hide() changes whether Epoxy renders this model.
   */
  public GoaItemViewModel visible(boolean value) {
    this.visible = value;
    if (value) show(); else hide();
    return this;
  }

  private GoaLoader mGoaLoader;
  private DisplayMetrics mDisplayMetrics;

  /**
   * Without this call mGoaLoader stays null, and bind() uses the body and size already on the
   * model.
   */
  public GoaItemViewModel with(GoaLoader loader, DisplayMetrics metrics,
                                            Context context) {
    this.mGoaLoader = loader;
    this.mDisplayMetrics = metrics;
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no viewModel variable, and
    // Preconditions.checkArgument turns that into a failure with this message.
    Preconditions.checkArgument(
        binding.setVariable(BR.viewModel, this),
        String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
            "viewModel", getClass().getSimpleName()));
  }

  @Override
  public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
    ViewDataBinding binding = holder.getDataBinding();
    Context ctx = binding.getRoot().getContext();

    DataBindingWebView container = binding.getRoot().findViewById(R.id.web_embedder);
    // Blocking descendant focus keeps the embedded web view from taking focus when the cell is
    // bound.
    ViewGroup.class.cast(binding.getRoot())
        .setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    Log.d("bind", uid, "zoneId", zoneId, width, " x ", height);
    Log.v(this);
    container.setKey(uid);
    container.setBackgroundColor(bgColor);
    container.setExpandOnPageLoad(expandOnLoad);
    container.shouldReportContentSize(false);

    if(mGoaLoader != null) {
      AdEntity adEntity = mGoaLoader.lookupAd(uid);
      Log.useFormat(false);
      Log.d("lookupAdEntity", uid);
      Log.d("found", adEntity!=null ? adEntity.getKey() : null);
      Log.v(adEntity); Log.useFormat(true);
      // A found ad replaces body outright, but a null width or height keeps the model's current
      // value, so an ad with width 300 and no height keeps the old height.
      if(adEntity != null){
        body = adEntity.html();
        width = adEntity.width() != null ? adEntity.width() : width;
        height = adEntity.height() != null ? adEntity.height() : height;
      }
    }

    WebView currentWebview = container.getWebView();

    ThemeUtil.dimenToPx(ctx, R.dimen.global_padding);
    int verticalMarginPx = ThemeUtil.dimenToPx(ctx, R.dimen.global_padding);

    int m = width;
    int h = height;

      // WRAP_CONTENT is -2, so any height of 0 or less takes the else branch. A height of 250 gets
      // global_padding above and below, while a height of 0 gets no margins.
      if (h <= 0) h = ViewGroup.LayoutParams.WRAP_CONTENT;
      // vertical margins only when the ad height is known
      if (h > 0) {
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) currentWebview.getLayoutParams());
        layoutParams.topMargin = verticalMarginPx;
        layoutParams.bottomMargin = verticalMarginPx;
      } else {
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) currentWebview.getLayoutParams());
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
      }

    // Called last so the layout's bindings see the body, width and height updated above.
    super.bind(holder);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    Log.d("unbind", uid);
    final DataBindingWebView container = holder.getDataBinding().getRoot().findViewById(R.id.web_embedder);

    // State is saved only when a Bundle exists, so a model whose Bundle is null keeps no web view
    // state across unbind.
    if (viewStateBundle != null){
      container.saveState(viewStateBundle);
      Log.d("saveState", viewStateBundle);
    }

  }


  /**
   * Reads fields in exactly the order writeToParcel writes them after the superclass part;
   * changing one side alone corrupts every field that follows.
   */
  protected GoaItemViewModel(Parcel in) {
    super(in);
    zoneId = in.readString();
    body = in.readString();
    width = in.readInt();
    height = in.readInt();
    bgColor = in.readInt();
    order = in.readInt();
    viewStateBundle = in.readBundle(getClass().getClassLoader());
    expandOnLoad = in.readByte() != 0;
    visible = in.readByte() != 0;
  }

  @Override
  public int compareTo(EpoxyModel epoxyModel) {
    // Ad and likeable items compare by order so they interleave in one sorted list; any other
    // model falls back to comparing ids cast to int.
    return (epoxyModel instanceof GoaItemViewModel) ? CommonUtils.compare(order, ((GoaItemViewModel) epoxyModel).order) :
        (epoxyModel instanceof LikeableItemViewModel) ? CommonUtils.compare(order, ((LikeableItemViewModel) epoxyModel).order) :
            CommonUtils.compare((int) id(), (int) epoxyModel.id());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(zoneId);
    dest.writeString(body);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(bgColor);
    dest.writeInt(order);
    dest.writeBundle(viewStateBundle);
    // Booleans travel as single bytes, 1 for true, and are read back as true when non-zero.
    dest.writeByte((byte) (expandOnLoad ? 1 : 0));
    dest.writeByte((byte) (visible ? 1 : 0));
  }

  public static final Creator<GoaItemViewModel> CREATOR = new Creator<GoaItemViewModel>() {
    @Override
    public GoaItemViewModel createFromParcel(Parcel in) {
      return new GoaItemViewModel(in);
    }

    @Override
    public GoaItemViewModel[] newArray(int size) {
      return new GoaItemViewModel[size];
    }
  };
}
