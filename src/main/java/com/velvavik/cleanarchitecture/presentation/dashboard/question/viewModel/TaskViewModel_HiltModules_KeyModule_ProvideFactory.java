/*
 * Supplies a String binding: get and provide both return
 * TaskViewModel_HiltModules.KeyModule.provide() and fail on a null result, while create returns
 * one shared instance.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TaskViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialisation builds INSTANCE lazily and once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final TaskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
