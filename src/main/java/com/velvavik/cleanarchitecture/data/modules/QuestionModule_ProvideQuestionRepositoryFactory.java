/*
 * Turns a QuestionApi into a QuestionRepository by handing it to
 * QuestionModule.provideQuestionRepository. create() builds the factory, and get() pulls the
 * QuestionApi and passes it to the static method, which makes the module call and checks the
 * result for null.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies QuestionRepository from QuestionModule. The QuestionApi is taken from its provider on
 * each get(), and nothing is cached here.
 */
public final class QuestionModule_ProvideQuestionRepositoryFactory implements Factory<QuestionRepository> {
  /**
   * The module instance whose provideQuestionRepository method does the actual construction; it is
   * held for the factory's whole life.
   */
  private final QuestionModule module;

  private final Provider<QuestionApi> questionApiProvider;

  public QuestionModule_ProvideQuestionRepositoryFactory(QuestionModule module,
      Provider<QuestionApi> questionApiProvider) {
    this.module = module;
    this.questionApiProvider = questionApiProvider;
  }

  @Override
  public QuestionRepository get() {
    // A QuestionApi is fetched before each module call, so whether repeated get() calls share one
    // API object is decided by that provider, not here.
    return provideQuestionRepository(module, questionApiProvider.get());
  }

  public static QuestionModule_ProvideQuestionRepositoryFactory create(QuestionModule module,
      Provider<QuestionApi> questionApiProvider) {
    return new QuestionModule_ProvideQuestionRepositoryFactory(module, questionApiProvider);
  }

  public static QuestionRepository provideQuestionRepository(QuestionModule instance,
      QuestionApi questionApi) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionRepository(questionApi));
  }
}
