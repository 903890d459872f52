/*
 * Builds a QuestionsRepository from a QuestionApi through
 * QuestionModule.provideQuestionsRepository. The instance path is create(), then get(), which
 * resolves the QuestionApi and passes it to the static provideQuestionsRepository; that static
 * method also serves callers that already hold an API object.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies QuestionsRepository from QuestionModule. The QuestionApi is taken from its provider on
 * each get(), and nothing is cached here.
 */
public final class QuestionModule_ProvideQuestionsRepositoryFactory implements Factory<QuestionsRepository> {
  private final QuestionModule module;

  /**
   * Source of the QuestionApi; it is read only inside get(), so building the factory never
   * triggers creation of the API.
   */
  private final Provider<QuestionApi> questionApiProvider;

  public QuestionModule_ProvideQuestionsRepositoryFactory(QuestionModule module,
      Provider<QuestionApi> questionApiProvider) {
    this.module = module;
    this.questionApiProvider = questionApiProvider;
  }

  @Override
  public QuestionsRepository get() {
    return provideQuestionsRepository(module, questionApiProvider.get());
  }

  public static QuestionModule_ProvideQuestionsRepositoryFactory create(QuestionModule module,
      Provider<QuestionApi> questionApiProvider) {
    // Arguments are stored as given; a null module or provider fails only later, with a
    // NullPointerException when get() runs.
    return new QuestionModule_ProvideQuestionsRepositoryFactory(module, questionApiProvider);
  }

  public static QuestionsRepository provideQuestionsRepository(QuestionModule instance,
      QuestionApi questionApi) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionsRepository(questionApi));
  }
}
