/*
 * Builds a QuestionDetailsRepository from a QuestionDetailApi via
 * QuestionDetailModule.provideQuestionDetailsRepository. Note the plural repository name against
 * the singular API and module names; both are used exactly as declared. get() resolves the API and
 * then delegates to the static method, which calls the module and checks for null.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionDetailApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionDetailModule_ProvideQuestionDetailsRepositoryFactory implements Factory<QuestionDetailsRepository> {
  private final QuestionDetailModule module;

  private final Provider<QuestionDetailApi> questionDetailApiProvider;

  public QuestionDetailModule_ProvideQuestionDetailsRepositoryFactory(
      QuestionDetailModule module, Provider<QuestionDetailApi> questionDetailApiProvider) {
    this.module = module;
    this.questionDetailApiProvider = questionDetailApiProvider;
  }

  @Override
  public QuestionDetailsRepository get() {
    // The API provider is called on every get(), and that call can in turn request Retrofit.
    return provideQuestionDetailsRepository(module, questionDetailApiProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments.
   */
  public static QuestionDetailModule_ProvideQuestionDetailsRepositoryFactory create(
      QuestionDetailModule module, Provider<QuestionDetailApi> questionDetailApiProvider) {
    return new QuestionDetailModule_ProvideQuestionDetailsRepositoryFactory(module, questionDetailApiProvider);
  }

  public static QuestionDetailsRepository provideQuestionDetailsRepository(
      QuestionDetailModule module, QuestionDetailApi questionDetailApi) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideQuestionDetailsRepository(questionDetailApi));
  }
}
