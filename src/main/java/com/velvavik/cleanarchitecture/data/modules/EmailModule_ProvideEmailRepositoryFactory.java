/*
 * Builds an EmailRepository by handing the module's provideEmailRepository an EmailAPI from a
 * provider. A null result is rejected. EmailAPI is the type the EmailAPI factory in this package
 * yields.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.EmailAPI;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailModule_ProvideEmailRepositoryFactory implements Factory<EmailRepository> {
  private final EmailModule module;

  private final Provider<EmailAPI> emailAPIProvider;

  public EmailModule_ProvideEmailRepositoryFactory(EmailModule module,
      Provider<EmailAPI> emailAPIProvider) {
    this.module = module;
    this.emailAPIProvider = emailAPIProvider;
  }

  @Override
  public EmailRepository get() {
    // The EmailAPI is taken from its provider on each call and not kept afterwards.
    return provideEmailRepository(module, emailAPIProvider.get());
  }

  public static EmailModule_ProvideEmailRepositoryFactory create(EmailModule module,
      Provider<EmailAPI> emailAPIProvider) {
    // Equivalent to the constructor; nothing is resolved until get().
    return new EmailModule_ProvideEmailRepositoryFactory(module, emailAPIProvider);
  }

  public static EmailRepository provideEmailRepository(EmailModule instance, EmailAPI emailAPI) {
    // A null repository from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailRepository(emailAPI));
  }
}
