/*
 * Abstract data binding for the event search form. It exposes the search button, the form
 * container and seven inputs as final fields: a search term field, three spinner choices for what,
 * when and where, two compound-button fields for from and until, and an only-favorite checkbox.
 * The EventSearchViewModel is held in a protected field for the subclass. The constructor passes
 * the binding component, root and local field count to ViewDataBinding before storing every view.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.forms.CheckboxFieldWidget;
import com.ixrenex.widgets.forms.CompoundButtonFieldWidget;
import com.ixrenex.widgets.forms.CompoundButtonWidget;
import com.ixrenex.widgets.forms.EditFieldWidget;
import com.mirovel.tv.search.EventSearchViewModel;
import com.mirovel.tv.search.SpinnerChoiceWidget;

public abstract class FragmentSearchEventBinding extends ViewDataBinding {
  public final CompoundButtonWidget actionSearchEvent;

  public final LinearLayout formContent;

  public final CompoundButtonFieldWidget inputFrom;

  public final CheckboxFieldWidget inputOnlyFavorite;

  public final EditFieldWidget inputSearchTerm;

  public final CompoundButtonFieldWidget inputUntil;

  public final SpinnerChoiceWidget inputWhat;

  public final SpinnerChoiceWidget inputWhen;

  public final SpinnerChoiceWidget inputWhere;

  protected EventSearchViewModel mViewModel;

  protected FragmentSearchEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CompoundButtonWidget actionSearchEvent, LinearLayout formContent,
      CompoundButtonFieldWidget inputFrom, CheckboxFieldWidget inputOnlyFavorite,
      EditFieldWidget inputSearchTerm, CompoundButtonFieldWidget inputUntil,
      SpinnerChoiceWidget inputWhat, SpinnerChoiceWidget inputWhen,
      SpinnerChoiceWidget inputWhere) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSearchEvent = actionSearchEvent;
    this.formContent = formContent;
    this.inputFrom = inputFrom;
    this.inputOnlyFavorite = inputOnlyFavorite;
    this.inputSearchTerm = inputSearchTerm;
    this.inputUntil = inputUntil;
    this.inputWhat = inputWhat;
    this.inputWhen = inputWhen;
    this.inputWhere = inputWhere;
  }
}
