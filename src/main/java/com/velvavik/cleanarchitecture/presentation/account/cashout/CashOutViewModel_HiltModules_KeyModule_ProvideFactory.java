/*
 * Supplies the CashOutViewModel key string to Dagger. The factory is stateless and shared through
 * one lazily created instance, and each get re-reads the value from KeyModule with a null check.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CashOutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CashOutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, so the single instance is created lazily and
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide ever returns null, instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(CashOutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CashOutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CashOutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
