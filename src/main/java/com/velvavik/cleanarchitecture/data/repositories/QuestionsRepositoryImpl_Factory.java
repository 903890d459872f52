/*
 * Builds a QuestionsRepositoryImpl for Dagger from the same QuestionApi type used by
 * QuestionRepositoryImpl and SurveyRepositoryImpl.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionsRepositoryImpl_Factory implements Factory<QuestionsRepositoryImpl> {
  private final Provider<QuestionApi> questionApiProvider;

  public QuestionsRepositoryImpl_Factory(Provider<QuestionApi> questionApiProvider) {
    this.questionApiProvider = questionApiProvider;
  }

  /**
   * Each call takes an api from the provider and wraps it in a new repository, unless a scope
   * caches this binding.
   */
  @Override
  public QuestionsRepositoryImpl get() {
    return newInstance(questionApiProvider.get());
  }

  public static QuestionsRepositoryImpl_Factory create(
      Provider<QuestionApi> questionApiProvider) {
    return new QuestionsRepositoryImpl_Factory(questionApiProvider);
  }

  /**
   * Calls the constructor directly, without checking the api for null.
   */
  public static QuestionsRepositoryImpl newInstance(QuestionApi questionApi) {
    return new QuestionsRepositoryImpl(questionApi);
  }
}
