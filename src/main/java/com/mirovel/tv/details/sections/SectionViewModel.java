/*
 * Drives one section row in an Epoxy list: it holds the section kind, scroll position and
 * visibility, tints the kind's icon for the chosen layout and adjusts the bound views.
 * with(context) must run after sectionType is set and before binding, since it reads
 * sectionType.iconRes and creates the iconImage field. bind picks the icon container by layoutRes.
 * The Parcel methods save and restore the declared fields except iconImage.
 */
package com.mirovel.tv.details.sections;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.DrawableHelper;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.databinding.ModelButtonSectionBinding;
import com.mirovel.tv.databinding.ModelListItemSectionBinding;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public class SectionViewModel extends ItemViewModel implements Parcelable {

    public SectionType sectionType;

    public int scrollPos;

    public boolean visible = true;

    public ObservableField<Drawable> iconImage;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout has no variable with that id. The result goes
        // to checkArgument with a message naming viewModel and the runtime class.
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName()));
    }

    public SectionViewModel with(Context context) {
        // A new field is created on every call, so a drawable from an earlier call is dropped;
        // when iconRes is zero or less the field stays empty.
        iconImage = new ObservableField<>();

        if (sectionType.iconRes > 0) {
            // Tints white for one specific layout id and textHint for every other layout.
            iconImage.set(DrawableHelper
                    .withContext(context)
                    .withDrawable(sectionType.iconRes)
                    .withColorRes(layoutRes == 2131492956 ? R.color.white : com.mirovel.tv.R.color.textHint)
                    .tint()
                    .get());
        }

        return this;
    }

    @Override
    public void bind(@NonNull DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);

        Context context = holder.getDataBinding().getRoot().getContext();

        // Stays null for the layout id excluded below, which gets no cast and no padding change.
        FrameLayout frameLayout = null;
        if (layoutRes == com.mirovel.tv.R.layout.model_button_section) {
            frameLayout = ((ModelButtonSectionBinding) holder.getDataBinding()).flIcon;
        } else if (layoutRes != 2131492981) {
            // every other layout is bound as a list item section
            DynamicSizeTextView title = ((ModelListItemSectionBinding) holder.getDataBinding()).sectionText;
            frameLayout = ((ModelListItemSectionBinding) holder.getDataBinding()).flIcon;

            // A row without an icon gets 16dp padding and a width that wraps its text while
            // filling the row's height.
            if (sectionType.iconRes == 0 && title != null) {
                WidgetUtils.setPaddingOf(title, ThemeUtil.dimenToPx(context, com.mirovel.tv.R.dimen.space_16dp));
                WidgetUtils.setLayoutSizeOf(title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        // Shows the icon container only for a positive iconRes, matching the check in with().
        WidgetUtils.setVisibilityOf(frameLayout, sectionType.iconRes > 0);
    }

    @Override
    public final SectionViewModel_ clone() {
        // Copies ids, section, scroll position, layout, callbacks and visibility into a new
        // generated model. iconImage is not copied, and visible() runs last so the copy is also
        // shown or hidden.
        return new SectionViewModel_()
                .id(id()).uid(uid())
                .sectionType(sectionType)
                .scrollPos(scrollPos)
                .layoutRes(layoutRes)
                .callbacks(callbacks)
                .visible(visible);
    }

    /**
     * Keeps the field in step with the inherited show and hide state.
     */
    public SectionViewModel visible(boolean visible) {
        this.visible = visible;

        if (visible) {
            show();
        } else {
            hide();
        }

        return this;
    }

    @Override
    public String toString() {
        return "\n\nSectionViewModel{" +
                ",\n\tuid='" + uid +
                ",\n\tsectionType='" + sectionType +
                ",\n\tvisible='" + visible +
                ",\n\tscrollPos='" + scrollPos +
                ",\n\tcallbacks='" + callbacks +
                "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inherited state first. The Parcel constructor calls super(in) first and then
        // reads sectionType, scrollPos and visible in this same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.sectionType, flags);
        dest.writeInt(this.scrollPos);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    public SectionViewModel() {
    }

    @Override
    protected int getDefaultLayout() {
        // The layout comes from each instance's layoutRes rather than a fixed resource, so one
        // class serves both the button and the list-item layouts.
        return layoutRes;
    }

    protected SectionViewModel(Parcel in) {
        super(in);
        this.sectionType = in.readParcelable(SectionType.class.getClassLoader());
        this.scrollPos = in.readInt();
        // visible is assigned directly, so restoring does not call show() or hide(), and iconImage
        // stays null until with() runs again.
        this.visible = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SectionViewModel> CREATOR = new Parcelable.Creator<SectionViewModel>() {
        @Override
        public SectionViewModel createFromParcel(Parcel source) {
            return new SectionViewModel(source);
        }

        @Override
        public SectionViewModel[] newArray(int size) {
            return new SectionViewModel[size];
        }
    };
}
