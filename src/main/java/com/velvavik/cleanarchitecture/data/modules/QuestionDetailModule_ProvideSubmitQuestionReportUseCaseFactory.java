/*
 * Dagger factory that builds SubmitQuestionReportUseCase objects from a stored
 * QuestionDetailModule and a repository provider. The constructor or create keeps both. On each
 * get() one repository is drawn and passed, together with the module, to the static provider
 * method, and that method asks the module for the use case.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository;
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.SubmitQuestionReportUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SubmitQuestionReportUseCase from QuestionDetailModule. The QuestionDetailsRepository is
 * taken from its provider on each get(), and nothing is cached here.
 */
public final class QuestionDetailModule_ProvideSubmitQuestionReportUseCaseFactory implements Factory<SubmitQuestionReportUseCase> {
  /**
   * Held for the factory's whole life, so every use case comes from this one module instance.
   */
  private final QuestionDetailModule module;

  private final Provider<QuestionDetailsRepository> questionDetailsRepositoryProvider;

  public QuestionDetailModule_ProvideSubmitQuestionReportUseCaseFactory(QuestionDetailModule module,
      Provider<QuestionDetailsRepository> questionDetailsRepositoryProvider) {
    this.module = module;
    this.questionDetailsRepositoryProvider = questionDetailsRepositoryProvider;
  }

  @Override
  public SubmitQuestionReportUseCase get() {
    // A new call to the module runs every time; whether the repository is shared across calls
    // depends on the provider's binding.
    return provideSubmitQuestionReportUseCase(module, questionDetailsRepositoryProvider.get());
  }

  public static QuestionDetailModule_ProvideSubmitQuestionReportUseCaseFactory create(QuestionDetailModule module,
      Provider<QuestionDetailsRepository> questionDetailsRepositoryProvider) {
    // Does nothing beyond the constructor, and accepts null arguments without complaint until
    // get() uses them.
    return new QuestionDetailModule_ProvideSubmitQuestionReportUseCaseFactory(module, questionDetailsRepositoryProvider);
  }

  public static SubmitQuestionReportUseCase provideSubmitQuestionReportUseCase(QuestionDetailModule instance,
      QuestionDetailsRepository questionDetailsRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSubmitQuestionReportUseCase(questionDetailsRepository));
  }
}
