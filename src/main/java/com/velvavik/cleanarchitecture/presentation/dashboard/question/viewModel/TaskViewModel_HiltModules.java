/*
 * Registers TaskViewModel with Hilt. BindsModule maps the view model into a map of ViewModel keyed
 * by its fully qualified class name. KeyModule adds the same name to a set of strings.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaskViewModel_HiltModules {
  private TaskViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskViewModel")
    public abstract ViewModel binds(TaskViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This must equal the @StringKey in BindsModule so both bindings name the same view model.
      return "com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskViewModel";
    }
  }
}
