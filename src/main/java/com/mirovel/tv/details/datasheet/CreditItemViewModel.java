/*
 * Item model for one credit entry, built from a JSON object. fromJsonAndLayout reads the fields,
 * derives the uid and title when they are missing, and returns a CreditItemViewModel_. Its id
 * joins the uid with the role and position. clone copies the builder fields, including goaZone and
 * callbacks. The class is Parcelable and writes name, roleName and positionName after the base
 * fields.
 */
package com.mirovel.tv.details.datasheet;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyModelClass;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess", "CloneableClassWithoutClone"})
@EpoxyModelClass
public class CreditItemViewModel extends ItemWithGoaCellViewModel implements Parcelable {
    public String roleName;
    public String positionName;
    public String name;


    public CreditItemViewModel() {

    }


    @SuppressWarnings("GetterOrSetterCanBeUsed")
    @Override
    protected int getDefaultLayout() {
        return 2131492975;
    }



    @SuppressWarnings("unchecked")
    public final CreditItemViewModel_ clone() {
        return (CreditItemViewModel_)
                new CreditItemViewModel_()
                        .id(id())
                        .uid(uid())
                        .title(title())
                        .name(name)
                        .roleName(roleName)
                        .positionName(positionName)
                        .goaZone(goaZone)
                        .callbacks(callbacks);
    }

    public static CreditItemViewModel_ fromJsonAndLayout(JsonObject json,
                                                         @LayoutRes int detailLayoutRes) {


        String uid = JsonSerializer.getAsChecked("id", json, String.class);
        String detailUrl = JsonSerializer.getAsChecked("url", json, String.class);

        // An explicit id wins. Only when id is empty and url is not does the last path segment of
        // url become the uid, so a url ending in /people/4711 gives uid 4711.
        if(!TextUtils.isEmpty(detailUrl) && TextUtils.isEmpty(uid)){ //without a uid, take it from the url
            uid = Uri.parse(detailUrl).getLastPathSegment();
        }

        String title = JsonSerializer.getAsChecked("title", json, String.class);
        String name = JsonSerializer.getAsChecked("person", json, String.class);

        // A missing title falls back to the person name, so title and name can carry the same
        // text.
        if(TextUtils.isEmpty(title)){
            title = name;
        }

        String roleName = JsonSerializer.getAsChecked("roleName", json, String.class);
        String positionName = JsonSerializer.getAsChecked("positionName", json, String.class);

        //the model id combines uid, roleName and positionName
        String personWithRole = String.format("%s_%s_%s", uid
                , TextUtils.isEmpty(roleName) ? "" : roleName
                , TextUtils.isEmpty(positionName) ? "" : positionName);

        // This builder sets neither callbacks nor goaZone, and the layout comes from
        // detailLayoutRes rather than getDefaultLayout.
        return new CreditItemViewModel_()
                .id(personWithRole)
                .uid(uid)
                .title(title)
                .name(name)
                .roleName(roleName)
                .positionName(positionName)
                .layout(detailLayoutRes);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        final String viewModelDataBindingVariableName = "viewModel";
        // setVariable returns false when the layout lacks a variable with that id, which fails the
        // precondition with a message naming viewModel and this class.
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but "
                                + "a data variable of that name was not found in the layout.",
                        viewModelDataBindingVariableName,
                        getClass().getSimpleName()));
    }



    @Override
    public String toString() {
        // Multi-line text used only for logging and debugging, with uid() read through its
        // accessor.
        return "CreditItemViewModel {" +
                "uid='" + uid() + ",\n" +
                "\ttitle='" + title + "',\n" +
                "\tname='" + name + "',\n" +
                "\troleName='" + roleName + "',\n" +
                "\tcallbacks='" + callbacks + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name, roleName and positionName after the base fields. The Parcel constructor
        // reads them back in that order, so the two must change together.
        super.writeToParcel(dest, flags);

        dest.writeString(this.name);
        dest.writeString(this.roleName);
        dest.writeString(this.positionName);
    }

    protected CreditItemViewModel(Parcel in) {
        super(in);

        this.name = in.readString();
        this.roleName = in.readString();
        this.positionName = in.readString();
    }

    public static final Creator<CreditItemViewModel> CREATOR = new Creator<CreditItemViewModel>() {
        public CreditItemViewModel createFromParcel(Parcel source) {
            return new CreditItemViewModel(source);
        }

        public CreditItemViewModel[] newArray(int size) {
            return new CreditItemViewModel[size];
        }
    };


}
