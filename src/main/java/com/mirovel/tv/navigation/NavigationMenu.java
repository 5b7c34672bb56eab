package com.mirovel.tv.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer's list: one row model per menu item (its Epoxy model is the generated
 * {@link NavigationMenu$NavigationMenuModel_}), the row's view holder, and the controller that
 * shows the rows and reports taps.
 */
public final class NavigationMenu {

    private NavigationMenu() {
    }

    /**
     * One drawer row: icon and title of a menu item. The model id is the menu item's id. The
     * selected row (the screen shown) is drawn activated, with a bold title.
     */
    @EpoxyModelClass
    public abstract static class NavigationMenuModel extends EpoxyModelWithHolder<MenuItemHolder> {

        @EpoxyAttribute
        String title;

        /**
         * 0 for an item without an icon.
         */
        @EpoxyAttribute
        @DrawableRes
        int iconRes;

        @EpoxyAttribute
        boolean selected;

        @Override
        protected int getDefaultLayout() {
            return R.layout.navigation_menu_item;
        }

        @Override
        public void bind(MenuItemHolder holder) {
            holder.title.setText(title);
            holder.title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (iconRes != 0) {
                holder.icon.setImageResource(iconRes);
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setImageDrawable(null);
                holder.icon.setVisibility(View.GONE);
            }
            holder.itemView.setActivated(selected);
        }
    }

    /**
     * Views of one drawer row.
     */
    public static class MenuItemHolder extends BaseEpoxyHolder {

        View itemView;
        ImageView icon;
        TextView title;

        @Override
        protected void bindView(View itemView) {
            super.bindView(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.navigation_menu_item_icon);
            title = itemView.findViewById(R.id.navigation_menu_item_title);
        }
    }

    /**
     * Shows the drawer rows it was given last, in that order, and passes a tap on a row to its
     * {@link AdapterCallbacks}.
     */
    public static class NavigationMenuController extends EpoxyController {

        /**
         * Told when a drawer row is tapped.
         */
        public interface AdapterCallbacks {

            /**
             * @param model the tapped row's model; its id is the menu item id
             * @param item the row's views
             * @param view the tapped row view
             * @param pos the row's adapter position
             */
            void onMenuItemClicked(NavigationMenu$NavigationMenuModel_ model, MenuItemHolder item,
                    View view, int pos);
        }

        private final List<NavigationMenu$NavigationMenuModel_> mMenuItems = new ArrayList<>();

        private AdapterCallbacks mCallbacks;

        /**
         * The rows are inflated with the context of the RecyclerView they are shown in, so the
         * context is not kept.
         */
        public NavigationMenuController(Context context) {
            super();
        }

        public NavigationMenuController withCallbacks(AdapterCallbacks callbacks) {
            mCallbacks = callbacks;
            return this;
        }

        /**
         * Replaces the rows and requests a build that shows them.
         */
        public void setMenuItems(List<NavigationMenu$NavigationMenuModel_> menuItems) {
            mMenuItems.clear();
            mMenuItems.addAll(menuItems);
            requestModelBuild();
        }

        @Override
        protected void buildModels() {
            for (NavigationMenu$NavigationMenuModel_ model : mMenuItems) {
                model.addTo(this);
            }
        }

        /**
         * Taps are wired here rather than in the models, so the models stay unchanged once added.
         * The position is read at tap time, and a row that is being removed is ignored.
         */
        @Override
        protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position,
                @Nullable EpoxyModel<?> previouslyBoundModel) {
            super.onModelBound(holder, boundModel, position, previouslyBoundModel);
            if (boundModel instanceof NavigationMenu$NavigationMenuModel_) {
                final NavigationMenu$NavigationMenuModel_ model = (NavigationMenu$NavigationMenuModel_) boundModel;
                final MenuItemHolder item = (MenuItemHolder) holder.getHolder();
                holder.itemView.setOnClickListener(view -> {
                    final int pos = holder.getAdapterPosition();
                    if (mCallbacks != null && pos != RecyclerView.NO_POSITION) {
                        mCallbacks.onMenuItemClicked(model, item, view, pos);
                    }
                });
            }
        }

        @Override
        protected void onModelUnbound(EpoxyViewHolder holder, EpoxyModel<?> model) {
            super.onModelUnbound(holder, model);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * A plain, diffing EpoxyAdapter for drawer rows; MainModule provides it. The drawer itself is
     * run by {@link NavigationMenuController}.
     */
    public static class NavigationMenuItemAdapter extends EpoxyAdapter {

        public NavigationMenuItemAdapter(Context context) {
            enableDiffing();
        }
    }
}
