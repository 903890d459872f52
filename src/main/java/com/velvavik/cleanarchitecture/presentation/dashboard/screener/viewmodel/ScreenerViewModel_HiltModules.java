/*
 * Registers ScreenerViewModel with Hilt's view model lookup under its fully qualified class name.
 * BindsModule puts the view model into a map of ViewModel keyed by that string, and KeyModule adds
 * the same string to a set of keys. The two literals must stay identical for the key and the map
 * entry to match.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScreenerViewModel_HiltModules {
  private ScreenerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerViewModel")
    public abstract ViewModel binds(ScreenerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerViewModel";
    }
  }
}
