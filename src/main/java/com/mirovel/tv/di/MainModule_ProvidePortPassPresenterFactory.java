/*
 * Supplies PortPassPresenter instances to Dagger by handing work to
 * MainModule.providePortPassPresenter. The get() path pulls a PortPassInteraction and a
 * DeveloperSettings from their providers on every call and passes both to the module. The static
 * providePortPassPresenter takes those values directly instead. Both paths reject a null presenter
 * through Preconditions.checkNotNull.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.users.PortPassInteraction;
import com.mirovel.tv.users.PortPassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePortPassPresenterFactory implements Factory<PortPassPresenter> {
  private final MainModule module;

  private final Provider<PortPassInteraction> portPassInteractionProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public MainModule_ProvidePortPassPresenterFactory(
      MainModule module, 
      Provider<PortPassInteraction> portPassInteractionProvider, 
      Provider<DeveloperSettings> developerSettingsProvider) {  
    this.module = module;
    this.portPassInteractionProvider = portPassInteractionProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override 
  public PortPassPresenter get() {  
    // Java evaluates the arguments left to right, so the interaction provider is always queried
    // before the settings provider.
    return Preconditions.checkNotNull(
        module.providePortPassPresenter(portPassInteractionProvider.get(), developerSettingsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the references; no provider is queried until get() is called.
   */
  public static MainModule_ProvidePortPassPresenterFactory create(
      MainModule module, 
      Provider<PortPassInteraction> portPassInteractionProvider, 
      Provider<DeveloperSettings> developerSettingsProvider) {  
    return new MainModule_ProvidePortPassPresenterFactory(module, portPassInteractionProvider, developerSettingsProvider);
  }

  /** Proxies {@link MainModule#providePortPassPresenter}. */
  public static PortPassPresenter providePortPassPresenter(MainModule instance, PortPassInteraction portPassInteraction, DeveloperSettings developerSettings) {
    // Takes the same null check as get(), but the caller supplies the arguments, so no providers
    // are involved.
    return Preconditions.checkNotNull(
        instance.providePortPassPresenter(portPassInteraction, developerSettings), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
