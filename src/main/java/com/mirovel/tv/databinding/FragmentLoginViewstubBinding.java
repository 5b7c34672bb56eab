/*
 * Abstract data binding for the login layout. It exposes the layout's frame, logo, main content
 * container, scroll view and start-screen chooser as final fields, and keeps the LoginViewModel
 * that a subclass stores through its setter. The constructor passes the binding component, root
 * view and local field count to ViewDataBinding and then stores each view.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.users.LoginViewModel;

public abstract class FragmentLoginViewstubBinding extends ViewDataBinding {
  public final FrameLayout cardContent;

  public final ImageView imgLogo;

  public final LinearLayout llMainContent;

  public final NestedScrollView mainScroll;

  public final LinearLayout startScreenChooser;

  protected LoginViewModel mViewModel;

  protected FragmentLoginViewstubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardContent, ImageView imgLogo, LinearLayout llMainContent,
      NestedScrollView mainScroll, LinearLayout startScreenChooser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.imgLogo = imgLogo;
    this.llMainContent = llMainContent;
    this.mainScroll = mainScroll;
    this.startScreenChooser = startScreenChooser;
  }
}
