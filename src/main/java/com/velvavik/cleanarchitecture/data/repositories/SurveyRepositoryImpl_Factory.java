/*
 * Builds a SurveyRepositoryImpl for Dagger from a QuestionApi, the api type shared with the two
 * question repositories.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyRepositoryImpl_Factory implements Factory<SurveyRepositoryImpl> {
  private final Provider<QuestionApi> questionApiProvider;

  public SurveyRepositoryImpl_Factory(Provider<QuestionApi> questionApiProvider) {
    this.questionApiProvider = questionApiProvider;
  }

  /**
   * Pulls the api from the provider on every call and creates a new repository, unless a scope
   * caches this binding.
   */
  @Override
  public SurveyRepositoryImpl get() {
    return newInstance(questionApiProvider.get());
  }

  public static SurveyRepositoryImpl_Factory create(Provider<QuestionApi> questionApiProvider) {
    return new SurveyRepositoryImpl_Factory(questionApiProvider);
  }

  /**
   * Passes the api straight to the constructor, with no null check.
   */
  public static SurveyRepositoryImpl newInstance(QuestionApi questionApi) {
    return new SurveyRepositoryImpl(questionApi);
  }
}
