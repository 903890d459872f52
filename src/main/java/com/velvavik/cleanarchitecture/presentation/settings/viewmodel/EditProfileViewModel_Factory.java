/*
 * Builds EditProfileViewModel instances from a profile-request use case and a profile-update use
 * case held behind Dagger providers. get resolves both providers on every call and passes them to
 * newInstance, which invokes the constructor. create wraps the providers for the graph.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserProfileUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.user.UpdateUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  /**
   * Providers are kept unresolved, so construction of the use cases is deferred until get runs.
   */
  private final Provider<RequestUserProfileUseCase> requestUserProfileUseCaseProvider;

  private final Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider;

  public EditProfileViewModel_Factory(
      Provider<RequestUserProfileUseCase> requestUserProfileUseCaseProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider) {
    this.requestUserProfileUseCaseProvider = requestUserProfileUseCaseProvider;
    this.updateUserProfileUseCaseProvider = updateUserProfileUseCaseProvider;
  }

  @Override
  public EditProfileViewModel get() {
    return newInstance(requestUserProfileUseCaseProvider.get(), updateUserProfileUseCaseProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<RequestUserProfileUseCase> requestUserProfileUseCaseProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider) {
    return new EditProfileViewModel_Factory(requestUserProfileUseCaseProvider, updateUserProfileUseCaseProvider);
  }

  /**
   * Parameters are passed by position, so their order must match the EditProfileViewModel
   * constructor: request first, then update.
   */
  public static EditProfileViewModel newInstance(RequestUserProfileUseCase requestUserProfileUseCase,
      UpdateUserProfileUseCase updateUserProfileUseCase) {
    return new EditProfileViewModel(requestUserProfileUseCase, updateUserProfileUseCase);
  }
}
