/*
 * Registers NotificationsViewModel with Hilt through two Dagger modules. BindsModule puts it into
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * string set. Both strings must stay identical, or the set entry no longer matches the map key.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsViewModel")
    public abstract ViewModel binds(NotificationsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsViewModel";
    }
  }
}
