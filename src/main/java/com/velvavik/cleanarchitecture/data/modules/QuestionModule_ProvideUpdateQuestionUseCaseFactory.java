/*
 * Wires UpdateQuestionUseCase to a QuestionRepository through
 * QuestionModule.provideUpdateQuestionUseCase. Construction and retrieval are split: create() or
 * the constructor only stores the module and the provider, and the repository is requested and the
 * use case built only when get() is called.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository;
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UpdateQuestionUseCase from QuestionModule. The QuestionRepository is taken from its
 * provider on each get(), and nothing is cached here.
 */
public final class QuestionModule_ProvideUpdateQuestionUseCaseFactory implements Factory<UpdateQuestionUseCase> {
  /**
   * Final and set once, so every get() call reaches the same module instance.
   */
  private final QuestionModule module;

  private final Provider<QuestionRepository> questionsRepositoryProvider;

  public QuestionModule_ProvideUpdateQuestionUseCaseFactory(QuestionModule module,
      Provider<QuestionRepository> questionsRepositoryProvider) {
    this.module = module;
    this.questionsRepositoryProvider = questionsRepositoryProvider;
  }

  @Override
  public UpdateQuestionUseCase get() {
    // Each call invokes the module method again; if one shared use case is wanted, that has to
    // come from whatever wraps this factory or from the module.
    return provideUpdateQuestionUseCase(module, questionsRepositoryProvider.get());
  }

  public static QuestionModule_ProvideUpdateQuestionUseCaseFactory create(QuestionModule module,
      Provider<QuestionRepository> questionsRepositoryProvider) {
    return new QuestionModule_ProvideUpdateQuestionUseCaseFactory(module, questionsRepositoryProvider);
  }

  public static UpdateQuestionUseCase provideUpdateQuestionUseCase(QuestionModule instance,
      QuestionRepository questionsRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateQuestionUseCase(questionsRepository));
  }
}
