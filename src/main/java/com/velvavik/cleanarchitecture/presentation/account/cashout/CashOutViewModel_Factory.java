/*
 * Builds CashOutViewModel objects for Dagger from a stored RequestReferralLinkUseCase Provider.
 * The create method wraps a provider in a new factory. The get method resolves the use case and
 * passes it to newInstance, which calls the view model constructor. Tests or callers holding a use
 * case can call newInstance directly.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout;

import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashOutViewModel_Factory implements Factory<CashOutViewModel> {
  private final Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider;

  public CashOutViewModel_Factory(
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    this.requestReferralLinkUseCaseProvider = requestReferralLinkUseCaseProvider;
  }

  @Override
  public CashOutViewModel get() {
    // Every call resolves the use case again and constructs a separate view model, so nothing here
    // keeps one view model across calls.
    return newInstance(requestReferralLinkUseCaseProvider.get());
  }

  public static CashOutViewModel_Factory create(
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    return new CashOutViewModel_Factory(requestReferralLinkUseCaseProvider);
  }

  /**
   * Takes the use case as its only dependency, matching the single-argument CashOutViewModel
   * constructor.
   */
  public static CashOutViewModel newInstance(
      RequestReferralLinkUseCase requestReferralLinkUseCase) {
    return new CashOutViewModel(requestReferralLinkUseCase);
  }
}
