/*
 * Builds InviteViewModel instances for Dagger. The factory keeps a Provider of
 * RequestReferralLinkUseCase, and on each get() it pulls a value from that provider and passes it
 * to newInstance, which calls the constructor. create() wraps a provider in a new factory, and
 * newInstance can also be called directly when the use case is already in hand.
 */
package com.velvavik.cleanarchitecture.presentation.invite.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  private final Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider;

  public InviteViewModel_Factory(
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    this.requestReferralLinkUseCaseProvider = requestReferralLinkUseCaseProvider;
  }

  @Override
  public InviteViewModel get() {
    // The provider is queried on every call, so whether view models share one use case depends on
    // that provider's own scope.
    return newInstance(requestReferralLinkUseCaseProvider.get());
  }

  public static InviteViewModel_Factory create(
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    return new InviteViewModel_Factory(requestReferralLinkUseCaseProvider);
  }

  public static InviteViewModel newInstance(
      RequestReferralLinkUseCase requestReferralLinkUseCase) {
    return new InviteViewModel(requestReferralLinkUseCase);
  }
}
