/*
 * Registers ResponseViewModel under its fully qualified class name. BindsModule maps that string
 * to the instance typed as ViewModel, while KeyModule contributes the same string to a set.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResponseViewModel_HiltModules {
  private ResponseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key literal must match KeyModule's returned string exactly, so edit both together.
     */
    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel")
    public abstract ViewModel binds(ResponseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel";
    }
  }
}
