/*
 * Abstract holder for an article list row: a chevron image, a cover image, lead and title text
 * views, and the ArticleItemViewModel the subclass binds into them.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemArticleBinding extends ViewDataBinding {

    public final ImageView chevron;

    public final ImageView itemImage;

    public final DynamicSizeTextView itemLead;

    public final DynamicSizeTextView itemTitle;

    protected ArticleItemViewModel mViewModel;

    /**
     * The local field count passed up is how many observable fields the subclass watches.
     */
    protected ModelListItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chevron, ImageView itemImage, DynamicSizeTextView itemLead, DynamicSizeTextView itemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chevron = chevron;
        this.itemImage = itemImage;
        this.itemLead = itemLead;
        this.itemTitle = itemTitle;
    }
}
