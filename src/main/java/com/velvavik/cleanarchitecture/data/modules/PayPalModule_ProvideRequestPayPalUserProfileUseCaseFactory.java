/*
 * Creates a RequestPayPalUserProfileUseCase from a PayPalRepository through
 * PayPalModule.provideRequestPayPalUserProfileUseCase. It follows the same pattern as the auth
 * token factory and depends on the same repository type. The constructor only stores references,
 * and get() does the resolving.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PayPalRepository;
import com.velvavik.cleanarchitecture.domain.usecases.paypal.RequestPayPalUserProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayPalModule_ProvideRequestPayPalUserProfileUseCaseFactory implements Factory<RequestPayPalUserProfileUseCase> {
  private final PayPalModule module;

  private final Provider<PayPalRepository> payPalRepositoryProvider;

  public PayPalModule_ProvideRequestPayPalUserProfileUseCaseFactory(PayPalModule module,
      Provider<PayPalRepository> payPalRepositoryProvider) {
    this.module = module;
    this.payPalRepositoryProvider = payPalRepositoryProvider;
  }

  @Override
  public RequestPayPalUserProfileUseCase get() {
    // The repository is fetched lazily here on each call.
    return provideRequestPayPalUserProfileUseCase(module, payPalRepositoryProvider.get());
  }

  public static PayPalModule_ProvideRequestPayPalUserProfileUseCaseFactory create(
      PayPalModule module, Provider<PayPalRepository> payPalRepositoryProvider) {
    return new PayPalModule_ProvideRequestPayPalUserProfileUseCaseFactory(module, payPalRepositoryProvider);
  }

  public static RequestPayPalUserProfileUseCase provideRequestPayPalUserProfileUseCase(
      PayPalModule module, PayPalRepository payPalRepository) {
    // A null use case from the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRequestPayPalUserProfileUseCase(payPalRepository));
  }
}
