/*
 * Abstract base for the start-screen chooser binding that holds references to seven views and the
 * current StartScreenChooserViewModel. Subclasses pass the views in through the constructor, and
 * the ones shown store the model into mViewModel when it is set.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.forms.CompoundButtonWidget;
import com.mirovel.tv.users.StartScreenChooserViewModel;

public abstract class ModelStartScreenChooserBinding extends ViewDataBinding {
  @NonNull
  public final CompoundButtonWidget actionNavArticles;

  @NonNull
  public final CompoundButtonWidget actionNavCinema;

  @NonNull
  public final CompoundButtonWidget actionNavTheater;

  @NonNull
  public final CompoundButtonWidget actionNavTv;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView labelExplain;

  @NonNull
  public final TextView labelSelectStartScreen;

  /**
   * Null until a subclass stores a model; executeBindings in the shown subclasses reads it into a
   * local before use.
   */
  protected StartScreenChooserViewModel mViewModel;

  protected ModelStartScreenChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CompoundButtonWidget actionNavArticles, CompoundButtonWidget actionNavCinema,
      CompoundButtonWidget actionNavTheater, CompoundButtonWidget actionNavTv,
      LinearLayout buttonContainer, TextView labelExplain, TextView labelSelectStartScreen) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observed fields; the view
    // references below are stored as given, with no null checks, and being final they cannot be
    // replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionNavArticles = actionNavArticles;
    this.actionNavCinema = actionNavCinema;
    this.actionNavTheater = actionNavTheater;
    this.actionNavTv = actionNavTv;
    this.buttonContainer = buttonContainer;
    this.labelExplain = labelExplain;
    this.labelSelectStartScreen = labelSelectStartScreen;
  }
}
