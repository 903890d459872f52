/*
 * Builds a QuestionRepositoryImpl for Dagger from a QuestionApi. The same api type also feeds the
 * Questions and Survey repositories.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionRepositoryImpl_Factory implements Factory<QuestionRepositoryImpl> {
  private final Provider<QuestionApi> questionApiProvider;

  public QuestionRepositoryImpl_Factory(Provider<QuestionApi> questionApiProvider) {
    this.questionApiProvider = questionApiProvider;
  }

  /**
   * Fetches the api anew on each call, so the repository shares it with other repositories only
   * through the provider's scope.
   */
  @Override
  public QuestionRepositoryImpl get() {
    return newInstance(questionApiProvider.get());
  }

  public static QuestionRepositoryImpl_Factory create(Provider<QuestionApi> questionApiProvider) {
    return new QuestionRepositoryImpl_Factory(questionApiProvider);
  }

  /**
   * Passes the api straight to the constructor, with no null check.
   */
  public static QuestionRepositoryImpl newInstance(QuestionApi questionApi) {
    return new QuestionRepositoryImpl(questionApi);
  }
}
