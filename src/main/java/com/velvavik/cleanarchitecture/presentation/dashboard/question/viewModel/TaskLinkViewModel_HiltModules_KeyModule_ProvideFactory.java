/*
 * Supplies the TaskLinkViewModel key string as a Factory. create() returns one shared instance,
 * and both get() and the static provide() return KeyModule.provide() after a null check.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaskLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TaskLinkViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates the instance when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final TaskLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
