/*
 * Dagger factory that makes FetchQuestionsAndScreenersUseCase objects from a stored QuestionModule
 * and a QuestionsRepository provider. The constructor or create keeps both. Every get() draws a
 * repository and gives it, with the module, to the static provider method, which asks the module
 * for the use case.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository;
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FetchQuestionsAndScreenersUseCase from QuestionModule. The QuestionsRepository is taken
 * from its provider on each get(), and nothing is cached here.
 */
public final class QuestionModule_ProvideFetchQuestionsAndScreenersUseCaseFactory implements Factory<FetchQuestionsAndScreenersUseCase> {
  /**
   * Shared by every get(), so any state in the module carries across use cases.
   */
  private final QuestionModule module;

  private final Provider<QuestionsRepository> questionsRepositoryProvider;

  public QuestionModule_ProvideFetchQuestionsAndScreenersUseCaseFactory(QuestionModule module,
      Provider<QuestionsRepository> questionsRepositoryProvider) {
    this.module = module;
    this.questionsRepositoryProvider = questionsRepositoryProvider;
  }

  @Override
  public FetchQuestionsAndScreenersUseCase get() {
    // Repository sharing between calls follows the provider's binding; this class adds no caching.
    return provideFetchQuestionsAndScreenersUseCase(module, questionsRepositoryProvider.get());
  }

  public static QuestionModule_ProvideFetchQuestionsAndScreenersUseCaseFactory create(QuestionModule module,
      Provider<QuestionsRepository> questionsRepositoryProvider) {
    // Only wraps the constructor; null arguments surface later, when get() uses them.
    return new QuestionModule_ProvideFetchQuestionsAndScreenersUseCaseFactory(module, questionsRepositoryProvider);
  }

  /**
   * Static, so a caller holding a module and a repository can get the use case without a factory
   * instance.
   */
  public static FetchQuestionsAndScreenersUseCase provideFetchQuestionsAndScreenersUseCase(QuestionModule instance,
      QuestionsRepository questionsRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFetchQuestionsAndScreenersUseCase(questionsRepository));
  }
}
