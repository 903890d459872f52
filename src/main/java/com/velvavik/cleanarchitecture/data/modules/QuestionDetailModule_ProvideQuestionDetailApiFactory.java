/*
 * Produces a QuestionDetailApi by giving a Retrofit instance from its provider to
 * QuestionDetailModule.provideQuestionDetailApi. The question details repository factory takes its
 * API from this kind of provider. Each get() resolves Retrofit and calls the module again.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class QuestionDetailModule_ProvideQuestionDetailApiFactory implements Factory<QuestionDetailApi> {
  private final QuestionDetailModule module;

  private final Provider<Retrofit> retrofitProvider;

  public QuestionDetailModule_ProvideQuestionDetailApiFactory(QuestionDetailModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuestionDetailApi get() {
    // Retrofit is resolved only when an API is requested.
    return provideQuestionDetailApi(module, retrofitProvider.get());
  }

  public static QuestionDetailModule_ProvideQuestionDetailApiFactory create(
      QuestionDetailModule module, Provider<Retrofit> retrofitProvider) {
    return new QuestionDetailModule_ProvideQuestionDetailApiFactory(module, retrofitProvider);
  }

  public static QuestionDetailApi provideQuestionDetailApi(QuestionDetailModule module,
      Retrofit retrofit) {
    // Returning null from the module leads to NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideQuestionDetailApi(retrofit));
  }
}
