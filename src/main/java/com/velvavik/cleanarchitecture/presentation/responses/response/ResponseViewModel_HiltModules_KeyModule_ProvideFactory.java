/*
 * Supplies the ResponseViewModel key string from KeyModule behind a non-null check, through one
 * shared factory instance.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResponseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResponseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single instance is created lazily
    // and thread-safely by JVM class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ResponseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ResponseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResponseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
