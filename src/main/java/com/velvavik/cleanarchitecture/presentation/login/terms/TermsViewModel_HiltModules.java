/*
 * Registers TermsViewModel with Hilt through two Dagger modules. BindsModule binds the view model
 * into a ViewModel map under its fully qualified class name, and KeyModule adds that same name to
 * a string set Hilt checks when looking up view models.
 */
package com.velvavik.cleanarchitecture.presentation.login.terms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TermsViewModel_HiltModules {
  private TermsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key literal here and the one returned by KeyModule.provide() must stay identical for the
     * two registrations to line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.login.terms.TermsViewModel")
    public abstract ViewModel binds(TermsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.login.terms.TermsViewModel";
    }
  }
}
