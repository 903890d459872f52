/*
 * Registers SettingsViewModel with Hilt through two Dagger modules. BindsModule contributes it to
 * the ViewModel map keyed by its fully qualified class name, and KeyModule contributes that same
 * name to a set of strings. The two literals must match exactly for the key to line up with the
 * map entry.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsViewModel";
    }
  }
}
