/*
 * Supplies the ScreenerViewModel key string from KeyModule.provide to Dagger as a Factory. create
 * always returns one stateless instance, held in InstanceHolder and built when that class is first
 * accessed. provide throws if KeyModule.provide returns null.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScreenerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScreenerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScreenerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScreenerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
