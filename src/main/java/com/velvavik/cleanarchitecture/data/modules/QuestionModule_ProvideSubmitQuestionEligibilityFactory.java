/*
 * Creates a SubmitQuestionEligibilityUseCase from a QuestionRepository via
 * QuestionModule.provideSubmitQuestionEligibility. get() is the only place the repository provider
 * is read, and it forwards straight to the static helper. The factory holds no state beyond the
 * two final fields set once in the constructor.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository;
import com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SubmitQuestionEligibilityUseCase from QuestionModule. The QuestionRepository is taken
 * from its provider on each get(), and nothing is cached here.
 */
public final class QuestionModule_ProvideSubmitQuestionEligibilityFactory implements Factory<SubmitQuestionEligibilityUseCase> {
  private final QuestionModule module;

  private final Provider<QuestionRepository> questionsRepositoryProvider;

  public QuestionModule_ProvideSubmitQuestionEligibilityFactory(QuestionModule module,
      Provider<QuestionRepository> questionsRepositoryProvider) {
    this.module = module;
    this.questionsRepositoryProvider = questionsRepositoryProvider;
  }

  @Override
  public SubmitQuestionEligibilityUseCase get() {
    return provideSubmitQuestionEligibility(module, questionsRepositoryProvider.get());
  }

  /**
   * Static counterpart to the constructor; it only calls it, so each call returns a separate
   * factory object.
   */
  public static QuestionModule_ProvideSubmitQuestionEligibilityFactory create(QuestionModule module,
      Provider<QuestionRepository> questionsRepositoryProvider) {
    return new QuestionModule_ProvideSubmitQuestionEligibilityFactory(module, questionsRepositoryProvider);
  }

  /**
   * get() goes through this method, so within this class the null check applies to every result
   * the module returns.
   */
  public static SubmitQuestionEligibilityUseCase provideSubmitQuestionEligibility(QuestionModule instance,
      QuestionRepository questionsRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSubmitQuestionEligibility(questionsRepository));
  }
}
