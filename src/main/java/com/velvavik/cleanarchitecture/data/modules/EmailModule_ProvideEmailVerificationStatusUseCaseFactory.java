/*
 * Yields an EmailVerificationStatusUseCase by giving the module's
 * provideEmailVerificationStatusUseCase an EmailRepository from a provider. It depends on the same
 * repository type as the VerifyEmailUseCase factory. Whether both use cases share one repository
 * object depends on what their providers return, not on either factory.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository;
import com.velvavik.cleanarchitecture.domain.usecases.email.EmailVerificationStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailModule_ProvideEmailVerificationStatusUseCaseFactory implements Factory<EmailVerificationStatusUseCase> {
  private final EmailModule module;

  private final Provider<EmailRepository> emailRepositoryProvider;

  public EmailModule_ProvideEmailVerificationStatusUseCaseFactory(EmailModule module,
      Provider<EmailRepository> emailRepositoryProvider) {
    this.module = module;
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public EmailVerificationStatusUseCase get() {
    // The repository is resolved only now, once per get(), so the EmailAPI and Retrofit behind it
    // are also reached only when this use case is needed.
    return provideEmailVerificationStatusUseCase(module, emailRepositoryProvider.get());
  }

  public static EmailModule_ProvideEmailVerificationStatusUseCaseFactory create(EmailModule module,
      Provider<EmailRepository> emailRepositoryProvider) {
    return new EmailModule_ProvideEmailVerificationStatusUseCaseFactory(module, emailRepositoryProvider);
  }

  public static EmailVerificationStatusUseCase provideEmailVerificationStatusUseCase(
      EmailModule instance, EmailRepository emailRepository) {
    // A null use case from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailVerificationStatusUseCase(emailRepository));
  }
}
