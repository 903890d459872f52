/*
 * Produces the RequestQuestionActiveUseCase by passing a QuestionsRepository to
 * QuestionModule.provideRequestQuestionActiveUseCase. The repository arrives only through the
 * Provider interface, so the factory does not depend on how it is made. The order is create() with
 * both inputs, then any number of get() calls, each resolving the repository before the module
 * method runs.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository;
import com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RequestQuestionActiveUseCase from QuestionModule. The QuestionsRepository is taken from
 * its provider on each get(), and nothing is cached here.
 */
public final class QuestionModule_ProvideRequestQuestionActiveUseCaseFactory implements Factory<RequestQuestionActiveUseCase> {
  private final QuestionModule module;

  /**
   * Typed to the plural QuestionsRepository interface, unlike the use case factories in this
   * package that take a QuestionRepository.
   */
  private final Provider<QuestionsRepository> questionsRepositoryProvider;

  public QuestionModule_ProvideRequestQuestionActiveUseCaseFactory(QuestionModule module,
      Provider<QuestionsRepository> questionsRepositoryProvider) {
    this.module = module;
    this.questionsRepositoryProvider = questionsRepositoryProvider;
  }

  @Override
  public RequestQuestionActiveUseCase get() {
    // The repository is resolved first, so a failure there surfaces before the module method is
    // reached.
    return provideRequestQuestionActiveUseCase(module, questionsRepositoryProvider.get());
  }

  public static QuestionModule_ProvideRequestQuestionActiveUseCaseFactory create(QuestionModule module,
      Provider<QuestionsRepository> questionsRepositoryProvider) {
    return new QuestionModule_ProvideRequestQuestionActiveUseCaseFactory(module, questionsRepositoryProvider);
  }

  public static RequestQuestionActiveUseCase provideRequestQuestionActiveUseCase(QuestionModule instance,
      QuestionsRepository questionsRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestQuestionActiveUseCase(questionsRepository));
  }
}
