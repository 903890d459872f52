/*
 * Supplies a String binding: get and provide both return
 * DashboardViewModel_HiltModules.KeyModule.provide() and fail on a null result, while create
 * returns one shared instance.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DashboardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialisation builds INSTANCE lazily and once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final DashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
