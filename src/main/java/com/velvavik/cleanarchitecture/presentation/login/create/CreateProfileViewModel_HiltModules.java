/*
 * Registers CreateProfileViewModel with Hilt through two Dagger modules. BindsModule adds the view
 * model to a ViewModel map keyed by its fully qualified class name, and KeyModule contributes the
 * same name to a string set that Hilt uses to recognise its view models.
 */
package com.velvavik.cleanarchitecture.presentation.login.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateProfileViewModel_HiltModules {
  private CreateProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match KeyModule's returned string exactly, or the two registrations no
     * longer refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileViewModel")
    public abstract ViewModel binds(CreateProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileViewModel";
    }
  }
}
