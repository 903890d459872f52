/*
 * Builds a QuestionDetailsRepositoryImpl for Dagger from a QuestionDetailApi. That api type is
 * separate from the QuestionApi used by the other question repositories.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionDetailApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionDetailsRepositoryImpl_Factory implements Factory<QuestionDetailsRepositoryImpl> {
  private final Provider<QuestionDetailApi> questionDetailApiProvider;

  public QuestionDetailsRepositoryImpl_Factory(
      Provider<QuestionDetailApi> questionDetailApiProvider) {
    this.questionDetailApiProvider = questionDetailApiProvider;
  }

  /**
   * Asks the provider for the api on each call and returns a new repository, unless this binding
   * is scoped.
   */
  @Override
  public QuestionDetailsRepositoryImpl get() {
    return newInstance(questionDetailApiProvider.get());
  }

  public static QuestionDetailsRepositoryImpl_Factory create(
      Provider<QuestionDetailApi> questionDetailApiProvider) {
    return new QuestionDetailsRepositoryImpl_Factory(questionDetailApiProvider);
  }

  /**
   * Calls the constructor directly, with no null check, so it can also be used without Dagger's
   * provider.
   */
  public static QuestionDetailsRepositoryImpl newInstance(QuestionDetailApi questionDetailApi) {
    return new QuestionDetailsRepositoryImpl(questionDetailApi);
  }
}
