/*
 * Icon-and-text list item model whose layout comes from its own layoutRes and which binds itself
 * into that layout as a data binding variable. It can be written to and restored from a Parcel,
 * and clone returns the IconTextViewModel_ subclass with the same values.
 */
package com.mirovel.tv.lists;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.R;

public class IconTextViewModel extends ItemViewModel implements Parcelable {

  public int iconRes;
  public boolean toggled = false;

  public IconTextViewModel() {
  }

  /**
   * Reads in exactly the order writeToParcel writes: parent fields, then title, iconRes and
   * layoutRes. toggled is not stored, so a restored model starts with toggled false.
   */
  protected IconTextViewModel(Parcel in) {
    super(in);
    title = in.readString();
    iconRes = in.readInt();
    layoutRes = in.readInt();
  }

  public static final Creator<IconTextViewModel> CREATOR = new Creator<IconTextViewModel>() {
    @Override
    public IconTextViewModel createFromParcel(Parcel in) {
      return new IconTextViewModel(in);
    }

    @Override
    public IconTextViewModel[] newArray(int size) {
      return new IconTextViewModel[size];
    }
  };

  @Override
  protected int getDefaultLayout() {
    // Each instance supplies its own layout rather than a fixed layout for the class.
    return layoutRes;
  }

  @Override
  public final IconTextViewModel_ clone() {
    // Copies through the subclass's fluent setters on a new model that has not been added, so
    // their onMutation checks pass.
    return new IconTextViewModel_()
        .id(id())
        .uid(uid())
        .title(title)
        .iconRes(iconRes)
        .toggled(toggled)
        .layoutRes(layoutRes)
        .callbacks(callbacks);
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with id 1, and checkArgument
    // then fails with a message naming viewModel and this class.
    Preconditions.checkArgument(binding.setVariable(1, this),
        String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.", "viewModel", getClass().getSimpleName()));
  }

  @Override
  public void bind(final DataBindingEpoxyModel.DataBindingHolder holder) {
    super.bind(holder);

    TextView titleView = holder.getDataBinding().getRoot().findViewById(R.id.title);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(title);
    dest.writeInt(iconRes);
    dest.writeInt(layoutRes);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "IconTextViewModel{" +
        "\n\tuid='" + uid + '\'' +
        "\n\ttitle='" + title + '\'' +
        "\n\ttoggled='" + toggled +
        "\n\tlayoutRes=" + layoutRes +
        ", \n\ticonRes=" + iconRes +
        ", \n\tcallbacks=" + callbacks +
        '}';
  }
}
