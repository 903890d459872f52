/*
 * Returns the PayPalRepository built by PayPalModule.providePayPalRepository, which takes no
 * inputs. The factory therefore needs only the module, and each get() calls that method again.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PayPalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayPalModule_ProvidePayPalRepositoryFactory implements Factory<PayPalRepository> {
  private final PayPalModule module;

  public PayPalModule_ProvidePayPalRepositoryFactory(PayPalModule module) {
    this.module = module;
  }

  @Override
  public PayPalRepository get() {
    return providePayPalRepository(module);
  }

  public static PayPalModule_ProvidePayPalRepositoryFactory create(PayPalModule module) {
    return new PayPalModule_ProvidePayPalRepositoryFactory(module);
  }

  public static PayPalRepository providePayPalRepository(PayPalModule module) {
    // A null result causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePayPalRepository());
  }
}
