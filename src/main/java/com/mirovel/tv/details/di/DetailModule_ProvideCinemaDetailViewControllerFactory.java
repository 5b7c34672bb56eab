/*
 * Dagger factory that asks the module for a CinemaDetailsViewController on each get and rejects
 * null. Since the module builds a new one per call, every get returns a separate controller.
 */
package com.mirovel.tv.details.di;

import com.mirovel.tv.details.CinemaDetailsViewController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailModule_ProvideCinemaDetailViewControllerFactory implements Factory<CinemaDetailsViewController> {
  private final DetailModule module;

  public DetailModule_ProvideCinemaDetailViewControllerFactory(DetailModule module) {
    this.module = module;
  }

  @Override
  public CinemaDetailsViewController get() {
    return provideCinemaDetailViewController(module);
  }

  public static DetailModule_ProvideCinemaDetailViewControllerFactory create(DetailModule module) {
    return new DetailModule_ProvideCinemaDetailViewControllerFactory(module);
  }

  public static CinemaDetailsViewController provideCinemaDetailViewController(DetailModule instance) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCinemaDetailViewController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
