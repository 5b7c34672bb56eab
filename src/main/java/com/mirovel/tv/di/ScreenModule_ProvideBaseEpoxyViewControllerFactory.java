/*
 * Supplies BaseEpoxyController instances to Dagger by calling
 * ScreenModule.provideBaseEpoxyViewController with a DeveloperSettings taken from its provider.
 * get() reads the provider anew on each call, while the static method accepts the settings
 * directly. Both fail on a null controller.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.developer.DeveloperSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenModule_ProvideBaseEpoxyViewControllerFactory implements Factory<BaseEpoxyController> {
  private final ScreenModule module;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public ScreenModule_ProvideBaseEpoxyViewControllerFactory(
      ScreenModule module, 
      Provider<DeveloperSettings> developerSettingsProvider) {  
    this.module = module;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override 
  public BaseEpoxyController get() {  
    // Every call runs the module method again, so each get() builds a new controller with its own
    // mViewModels list.
    return Preconditions.checkNotNull(
        module.provideBaseEpoxyViewController(developerSettingsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds the module and provider only; nothing is built until get().
   */
  public static ScreenModule_ProvideBaseEpoxyViewControllerFactory create(
      ScreenModule module, 
      Provider<DeveloperSettings> developerSettingsProvider) {  
    return new ScreenModule_ProvideBaseEpoxyViewControllerFactory(module, developerSettingsProvider);
  }

  /** Proxies {@link ScreenModule#provideBaseEpoxyViewController}. */
  public static BaseEpoxyController provideBaseEpoxyViewController(ScreenModule instance, DeveloperSettings developerSettings) {
    return Preconditions.checkNotNull(
        instance.provideBaseEpoxyViewController(developerSettings), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
