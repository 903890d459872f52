/*
 * Dagger factory that turns a QuestionDetailModule and a repository provider into
 * RequestQuestionLogUseCase objects. The constructor or create stores both. Each get() draws one
 * repository from the provider and hands it, with the module, to the static provider method, which
 * asks the module for the use case.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository;
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.RequestQuestionLogUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RequestQuestionLogUseCase from QuestionDetailModule. The QuestionDetailsRepository is
 * taken from its provider on each get(), and nothing is cached here.
 */
public final class QuestionDetailModule_ProvideRequestQuestionLogUseCaseFactory implements Factory<RequestQuestionLogUseCase> {
  /**
   * One module instance serves every get(), so any state the module keeps is shared by all use
   * cases made here.
   */
  private final QuestionDetailModule module;

  private final Provider<QuestionDetailsRepository> questionDetailsRepositoryProvider;

  public QuestionDetailModule_ProvideRequestQuestionLogUseCaseFactory(QuestionDetailModule module,
      Provider<QuestionDetailsRepository> questionDetailsRepositoryProvider) {
    this.module = module;
    this.questionDetailsRepositoryProvider = questionDetailsRepositoryProvider;
  }

  @Override
  public RequestQuestionLogUseCase get() {
    // Whether two calls share a repository depends on how the provider is bound, not on this
    // class.
    return provideRequestQuestionLogUseCase(module, questionDetailsRepositoryProvider.get());
  }

  public static QuestionDetailModule_ProvideRequestQuestionLogUseCaseFactory create(QuestionDetailModule module,
      Provider<QuestionDetailsRepository> questionDetailsRepositoryProvider) {
    // Same as calling the constructor; neither argument is checked for null here.
    return new QuestionDetailModule_ProvideRequestQuestionLogUseCaseFactory(module, questionDetailsRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a module and a repository can build the use case
   * without a factory instance.
   */
  public static RequestQuestionLogUseCase provideRequestQuestionLogUseCase(QuestionDetailModule instance,
      QuestionDetailsRepository questionDetailsRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestQuestionLogUseCase(questionDetailsRepository));
  }
}
