/*
 * Registers TaskLinkViewModel with Hilt. BindsModule adds the view model to a map of ViewModel
 * under its fully qualified class name. KeyModule contributes the same name to a set of strings.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaskLinkViewModel_HiltModules {
  private TaskLinkViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskLinkViewModel")
    public abstract ViewModel binds(TaskLinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This must stay identical to the @StringKey in BindsModule so the set entry matches the map
      // key.
      return "com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskLinkViewModel";
    }
  }
}
