/*
 * Builds SettingsViewModel instances from one logout use case held behind a Dagger provider. get
 * resolves the provider on each call and passes the result to newInstance, which calls the
 * constructor, so every call yields a new view model. create wraps the provider for the graph.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LogoutZendeskUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<LogoutZendeskUserUseCase> logoutZendeskUserUseCaseProvider;

  public SettingsViewModel_Factory(
      Provider<LogoutZendeskUserUseCase> logoutZendeskUserUseCaseProvider) {
    this.logoutZendeskUserUseCaseProvider = logoutZendeskUserUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(logoutZendeskUserUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<LogoutZendeskUserUseCase> logoutZendeskUserUseCaseProvider) {
    return new SettingsViewModel_Factory(logoutZendeskUserUseCaseProvider);
  }

  public static SettingsViewModel newInstance(
      LogoutZendeskUserUseCase logoutZendeskUserUseCase) {
    return new SettingsViewModel(logoutZendeskUserUseCase);
  }
}
