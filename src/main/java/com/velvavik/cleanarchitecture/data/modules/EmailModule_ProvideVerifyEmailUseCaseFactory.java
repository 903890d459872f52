/*
 * Produces a VerifyEmailUseCase by passing an EmailRepository from a provider into the module's
 * provideVerifyEmailUseCase. It follows the same EmailRepository path as the verification-status
 * factory and rejects a null result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository;
import com.velvavik.cleanarchitecture.domain.usecases.email.VerifyEmailUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailModule_ProvideVerifyEmailUseCaseFactory implements Factory<VerifyEmailUseCase> {
  private final EmailModule module;

  private final Provider<EmailRepository> emailRepositoryProvider;

  public EmailModule_ProvideVerifyEmailUseCaseFactory(EmailModule module,
      Provider<EmailRepository> emailRepositoryProvider) {
    this.module = module;
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public VerifyEmailUseCase get() {
    // A fresh provider lookup happens on every call; no use case is stored between calls.
    return provideVerifyEmailUseCase(module, emailRepositoryProvider.get());
  }

  public static EmailModule_ProvideVerifyEmailUseCaseFactory create(EmailModule module,
      Provider<EmailRepository> emailRepositoryProvider) {
    // Same as calling the constructor; it only keeps the module and the provider.
    return new EmailModule_ProvideVerifyEmailUseCaseFactory(module, emailRepositoryProvider);
  }

  public static VerifyEmailUseCase provideVerifyEmailUseCase(EmailModule instance,
      EmailRepository emailRepository) {
    // A null use case from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVerifyEmailUseCase(emailRepository));
  }
}
