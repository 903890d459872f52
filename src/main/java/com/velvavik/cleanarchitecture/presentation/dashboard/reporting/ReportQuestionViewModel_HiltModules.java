/*
 * Registers ReportQuestionViewModel with Hilt. BindsModule places the view model in a map of
 * ViewModel under its fully qualified class name. KeyModule adds that same name to a set of
 * strings.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportQuestionViewModel_HiltModules {
  private ReportQuestionViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionViewModel")
    public abstract ViewModel binds(ReportQuestionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This must match the @StringKey in BindsModule exactly, so the set entry finds its map
      // binding.
      return "com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionViewModel";
    }
  }
}
