/*
 * Registers ProfilingViewModel with Hilt's view model lookup under its fully qualified class name.
 * BindsModule places the view model into a map of ViewModel keyed by that string, and KeyModule
 * contributes the same string to a set of keys. Both literals must be updated together if the
 * class is renamed or moved.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfilingViewModel_HiltModules {
  private ProfilingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingViewModel")
    public abstract ViewModel binds(ProfilingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The argument here must match that in the associated @BindsModule.
      return "com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingViewModel";
    }
  }
}
