/*
 * Registers InviteViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the view model into a map of ViewModel keyed by its fully qualified class name, and
 * KeyModule adds that same name to a set of strings that Hilt consults.
 */
package com.velvavik.cleanarchitecture.presentation.invite.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InviteViewModel_HiltModules {
  private InviteViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string KeyModule returns must stay identical, so both literals change
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel")
    public abstract ViewModel binds(InviteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel";
    }
  }
}
