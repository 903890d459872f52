/*
 * Yields a RequestReferralLinkUseCase by giving the module's provideRequestReferralLinkUseCase a
 * BitlyRepository from a provider. Together with the interceptor, API and repository factories in
 * this package, it forms one chain: interceptor to API to repository to use case. Each link
 * resolves the previous one only through a Provider.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.BitlyRepository;
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BitlyModule_ProvideRequestReferralLinkUseCaseFactory implements Factory<RequestReferralLinkUseCase> {
  private final BitlyModule module;

  private final Provider<BitlyRepository> bitlyRepositoryProvider;

  public BitlyModule_ProvideRequestReferralLinkUseCaseFactory(BitlyModule module,
      Provider<BitlyRepository> bitlyRepositoryProvider) {
    this.module = module;
    this.bitlyRepositoryProvider = bitlyRepositoryProvider;
  }

  @Override
  public RequestReferralLinkUseCase get() {
    // The repository is resolved here, inside get(), rather than in the constructor, so nothing
    // down the chain is created until the use case is first requested.
    return provideRequestReferralLinkUseCase(module, bitlyRepositoryProvider.get());
  }

  public static BitlyModule_ProvideRequestReferralLinkUseCaseFactory create(BitlyModule module,
      Provider<BitlyRepository> bitlyRepositoryProvider) {
    // Static entry point that does the same as the constructor; it only stores the arguments and
    // resolves nothing.
    return new BitlyModule_ProvideRequestReferralLinkUseCaseFactory(module, bitlyRepositoryProvider);
  }

  public static RequestReferralLinkUseCase provideRequestReferralLinkUseCase(BitlyModule instance,
      BitlyRepository bitlyRepository) {
    // A null use case from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestReferralLinkUseCase(bitlyRepository));
  }
}
