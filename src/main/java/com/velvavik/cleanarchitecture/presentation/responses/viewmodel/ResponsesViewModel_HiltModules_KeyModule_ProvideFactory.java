/*
 * Returns the ResponsesViewModel key string from KeyModule after a non-null check, through one
 * lazily created shared factory.
 */
package com.velvavik.cleanarchitecture.presentation.responses.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResponsesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResponsesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if KeyModule.provide returns null; here
   * that method always returns a literal.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ResponsesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ResponsesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResponsesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
