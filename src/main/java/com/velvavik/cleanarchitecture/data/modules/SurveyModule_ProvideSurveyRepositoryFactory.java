/*
 * Builds a SurveyRepository by passing a QuestionApi to SurveyModule.provideSurveyRepository. The
 * QuestionApi is fetched from its provider inside get(), and the module is called anew on each
 * get(). No instance is cached here.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.SurveyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SurveyModule_ProvideSurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final SurveyModule module;

  /**
   * Resolved on demand, so no QuestionApi exists merely because this factory does.
   */
  private final Provider<QuestionApi> questionApiProvider;

  public SurveyModule_ProvideSurveyRepositoryFactory(SurveyModule module,
      Provider<QuestionApi> questionApiProvider) {
    this.module = module;
    this.questionApiProvider = questionApiProvider;
  }

  @Override
  public SurveyRepository get() {
    return provideSurveyRepository(module, questionApiProvider.get());
  }

  public static SurveyModule_ProvideSurveyRepositoryFactory create(SurveyModule module,
      Provider<QuestionApi> questionApiProvider) {
    return new SurveyModule_ProvideSurveyRepositoryFactory(module, questionApiProvider);
  }

  /**
   * Turns a null from the module into a NullPointerException instead of returning it.
   */
  public static SurveyRepository provideSurveyRepository(SurveyModule instance,
      QuestionApi questionApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyRepository(questionApi));
  }
}
