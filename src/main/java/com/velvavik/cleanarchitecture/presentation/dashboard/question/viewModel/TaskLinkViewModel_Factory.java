/*
 * Builds TaskLinkViewModel objects for the dependency graph. The factory keeps a Provider of
 * SubmitQuestionEligibilityUseCase, and each get() call takes one use case from it and passes it
 * to newInstance. newInstance calls the view model's constructor directly, so the same path also
 * works without a provider.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel;

import com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskLinkViewModel_Factory implements Factory<TaskLinkViewModel> {
  private final Provider<SubmitQuestionEligibilityUseCase> submitQuestionEligibilityProvider;

  public TaskLinkViewModel_Factory(
      Provider<SubmitQuestionEligibilityUseCase> submitQuestionEligibilityProvider) {
    this.submitQuestionEligibilityProvider = submitQuestionEligibilityProvider;
  }

  @Override
  public TaskLinkViewModel get() {
    // Each call builds a fresh view model with one provider lookup.
    return newInstance(submitQuestionEligibilityProvider.get());
  }

  public static TaskLinkViewModel_Factory create(
      Provider<SubmitQuestionEligibilityUseCase> submitQuestionEligibilityProvider) {
    return new TaskLinkViewModel_Factory(submitQuestionEligibilityProvider);
  }

  public static TaskLinkViewModel newInstance(SubmitQuestionEligibilityUseCase sqeuc) {
    return new TaskLinkViewModel(sqeuc);
  }
}
