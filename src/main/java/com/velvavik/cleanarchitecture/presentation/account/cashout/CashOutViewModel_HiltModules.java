/*
 * Holds two Dagger modules for CashOutViewModel, both keyed by its fully qualified class name.
 * BindsModule puts the view model into a String-keyed map of ViewModel. KeyModule adds the same
 * name to a String set. The outer class is never instantiated.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CashOutViewModel_HiltModules {
  private CashOutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string in KeyModule; renaming or moving the class
     * leaves both stale unless both are edited.
     */
    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel")
    public abstract ViewModel binds(CashOutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to a set of strings, which de-duplicates repeated keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel";
    }
  }
}
