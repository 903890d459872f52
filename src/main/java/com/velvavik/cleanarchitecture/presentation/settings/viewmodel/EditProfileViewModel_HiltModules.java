/*
 * Registers EditProfileViewModel with Hilt through two Dagger modules. BindsModule maps it into
 * the ViewModel map under its fully qualified class name, and KeyModule contributes that same name
 * to a string set. Renaming or moving the class requires both strings to change together.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditProfileViewModel_HiltModules {
  private EditProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel")
    public abstract ViewModel binds(EditProfileViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel";
    }
  }
}
