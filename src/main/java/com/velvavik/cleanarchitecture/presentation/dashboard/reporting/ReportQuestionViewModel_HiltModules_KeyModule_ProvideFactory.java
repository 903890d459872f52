/*
 * Supplies the ReportQuestionViewModel key string as a Factory. create() hands back one shared
 * instance, and get() and the static provide() both return KeyModule.provide().
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ReportQuestionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the single instance until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
