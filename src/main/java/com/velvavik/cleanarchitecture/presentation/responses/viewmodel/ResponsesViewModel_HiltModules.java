/*
 * Registers ResponsesViewModel under its fully qualified class name. BindsModule puts it into the
 * ViewModel map under that key, and KeyModule adds the same name to a string set.
 */
package com.velvavik.cleanarchitecture.presentation.responses.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResponsesViewModel_HiltModules {
  private ResponsesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The class here is ResponsesViewModel, distinct from ResponseViewModel in the sibling
     * package. The key must match KeyModule's string exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesViewModel")
    public abstract ViewModel binds(ResponsesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesViewModel";
    }
  }
}
