/*
 * Yields a RequestPayPalAuthTokenUseCase by resolving a PayPalRepository and passing it to
 * PayPalModule.provideRequestPayPalAuthTokenUseCase. The repository typically comes from the
 * dependency-free PayPal repository factory. Each get() repeats the lookup and the module call
 * without caching.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PayPalRepository;
import com.velvavik.cleanarchitecture.domain.usecases.paypal.RequestPayPalAuthTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayPalModule_ProvideRequestPayPalAuthTokenUseCaseFactory implements Factory<RequestPayPalAuthTokenUseCase> {
  private final PayPalModule module;

  private final Provider<PayPalRepository> payPalRepositoryProvider;

  public PayPalModule_ProvideRequestPayPalAuthTokenUseCaseFactory(PayPalModule module,
      Provider<PayPalRepository> payPalRepositoryProvider) {
    this.module = module;
    this.payPalRepositoryProvider = payPalRepositoryProvider;
  }

  @Override
  public RequestPayPalAuthTokenUseCase get() {
    // The provider is asked on every call, so two use cases share a repository only if that
    // provider returns the same one.
    return provideRequestPayPalAuthTokenUseCase(module, payPalRepositoryProvider.get());
  }

  public static PayPalModule_ProvideRequestPayPalAuthTokenUseCaseFactory create(
      PayPalModule module, Provider<PayPalRepository> payPalRepositoryProvider) {
    return new PayPalModule_ProvideRequestPayPalAuthTokenUseCaseFactory(module, payPalRepositoryProvider);
  }

  public static RequestPayPalAuthTokenUseCase provideRequestPayPalAuthTokenUseCase(
      PayPalModule module, PayPalRepository payPalRepository) {
    // If the module returns null, NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(module.provideRequestPayPalAuthTokenUseCase(payPalRepository));
  }
}
