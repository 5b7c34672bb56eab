package com.mirovel.tv.details.datasheet;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

/**
 * Row for one movie in a data sheet: a person's film (with the person's role in it) or a movie
 * linked from an article. The layout shows the title and, below it, "role (info)". A tap opens the
 * movie's data sheet (see ItemViewModel.navigationEventFromModel).
 */
public class MovieSectionItemViewModel extends ItemWithGoaCellViewModel implements Parcelable {

    /**
     * Extra line about the movie, its year.
     */
    public String info;

    /**
     * What the person did in the movie: the role played or, failing that, the position held
     * (director, writer and so on). Empty for a movie linked from an article.
     */
    public String personRole;

    public MovieSectionItemViewModel() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes: parent state, then info and personRole.
     */
    protected MovieSectionItemViewModel(final Parcel in) {
        super(in);
        info = in.readString();
        personRole = in.readString();
    }

    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    /**
     * Keeps the same id, so the copy diffs as the same item.
     */
    @Override
    public final MovieSectionItemViewModel_ clone() {
        return new MovieSectionItemViewModel_()
            .id(id())
            .uid(uid())
            .title(title())
            .info(info)
            .personRole(personRole)
            .goaZone(goaZone)
            .layoutRes(layoutRes)
            .callbacks(callbacks);
    }

    /**
     * Reads {id, url, title, roleName, positionName, year}. Without an id, the last path segment
     * of url is the uid (".../movie-12" gives "movie-12"). A person can hold several roles in one
     * movie, so the model id joins the uid and the role.
     */
    public static MovieSectionItemViewModel_ fromJsonAndLayout(final JsonObject json, @LayoutRes final int layout) {
        String uid = JsonSerializer.getAsChecked("id", json, String.class);
        final String url = JsonSerializer.getAsChecked("url", json, String.class);
        if (TextUtils.isEmpty(uid) && !TextUtils.isEmpty(url)) {
            uid = Uri.parse(url).getLastPathSegment();
        }
        final String title = JsonSerializer.getAsChecked("title", json, String.class);
        String role = JsonSerializer.getAsChecked("roleName", json, String.class);
        if (TextUtils.isEmpty(role)) {
            role = JsonSerializer.getAsChecked("positionName", json, String.class);
        }
        final String year = JsonSerializer.getAsChecked("year", json, String.class);

        return new MovieSectionItemViewModel_()
            .id(String.format("%s_%s", uid, TextUtils.isEmpty(role) ? "" : role))
            .uid(uid)
            .title(title)
            .info(year)
            .personRole(role)
            .layoutRes(layout);
    }

    /**
     * 1 is the binding id of the layout's "viewModel" variable.
     */
    @Override
    protected void setDataBindingVariables(final ViewDataBinding binding) {
        Preconditions.checkArgument(
            binding.setVariable(1, this),
            String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                "viewModel", getClass().getSimpleName())
        );
    }

    @Override
    public String toString() {
        return "MovieSectionItemViewModel{"
            + "uid='" + uid() + '\''
            + ", title='" + title() + '\''
            + ", info='" + info + '\''
            + ", personRole='" + personRole + '\''
            + ", callbacks=" + callbacks
            + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(info);
        dest.writeString(personRole);
    }

    public static final Creator<MovieSectionItemViewModel> CREATOR = new Creator<MovieSectionItemViewModel>() {

        @Override
        public MovieSectionItemViewModel createFromParcel(Parcel in) {
            return new MovieSectionItemViewModel(in);
        }

        @Override
        public MovieSectionItemViewModel[] newArray(int size) {
            return new MovieSectionItemViewModel[size];
        }
    };
}
