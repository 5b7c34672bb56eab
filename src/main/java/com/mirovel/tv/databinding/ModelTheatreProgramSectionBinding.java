/*
 * Abstract binding for a section header made of a background LinearLayout and a text view, plus a
 * SectionViewModel the subclass reads when binding. The constructor stores both views in public
 * final fields.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelTheatreProgramSectionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bgSection;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView sectionText;
    protected ModelTheatreProgramSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bgSection
        , com.mirovel.tv.widgets.DynamicSizeTextView sectionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgSection = bgSection;
        this.sectionText = sectionText;
    }
    @Nullable
    protected com.mirovel.tv.details.sections.SectionViewModel mViewModel;

}
