/*
 * Dagger factory that yields FetchQuestionUseCase objects from a stored QuestionModule and a
 * QuestionRepository provider. The constructor or create keeps both. Each get() pulls one
 * repository and passes it, with the module, to the static provider method, which asks the module
 * for the use case.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository;
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FetchQuestionUseCase from QuestionModule. The QuestionRepository is taken from its
 * provider on each get(), and nothing is cached here.
 */
public final class QuestionModule_ProvideFetchQuestionUseCaseFactory implements Factory<FetchQuestionUseCase> {
  /**
   * The same module instance backs every get().
   */
  private final QuestionModule module;

  private final Provider<QuestionRepository> questionsRepositoryProvider;

  public QuestionModule_ProvideFetchQuestionUseCaseFactory(QuestionModule module,
      Provider<QuestionRepository> questionsRepositoryProvider) {
    this.module = module;
    this.questionsRepositoryProvider = questionsRepositoryProvider;
  }

  @Override
  public FetchQuestionUseCase get() {
    // Nothing is cached here, so the module is consulted on every call.
    return provideFetchQuestionUseCase(module, questionsRepositoryProvider.get());
  }

  public static QuestionModule_ProvideFetchQuestionUseCaseFactory create(QuestionModule module,
      Provider<QuestionRepository> questionsRepositoryProvider) {
    // Equivalent to the constructor; no argument is checked here.
    return new QuestionModule_ProvideFetchQuestionUseCaseFactory(module, questionsRepositoryProvider);
  }

  /**
   * Static, so the use case can be built from a module and a repository without creating a
   * factory.
   */
  public static FetchQuestionUseCase provideFetchQuestionUseCase(QuestionModule instance,
      QuestionRepository questionsRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFetchQuestionUseCase(questionsRepository));
  }
}
