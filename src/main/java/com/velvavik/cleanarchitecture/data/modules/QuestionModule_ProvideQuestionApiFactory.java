/*
 * Builds QuestionApi for the dependency graph by handing a Retrofit to the QuestionModule instance
 * kept here; get() and the static provideQuestionApi end on the same call, so either gives the
 * same result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies QuestionApi from QuestionModule. The Retrofit is taken from its provider on each get(),
 * and nothing is cached here.
 */
public final class QuestionModule_ProvideQuestionApiFactory implements Factory<QuestionApi> {
  /**
   * An instance is held, not a static object, because provideQuestionApi is an instance method of
   * QuestionModule.
   */
  private final QuestionModule module;

  private final Provider<Retrofit> retrofitProvider;

  public QuestionModule_ProvideQuestionApiFactory(QuestionModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuestionApi get() {
    return provideQuestionApi(module, retrofitProvider.get());
  }

  public static QuestionModule_ProvideQuestionApiFactory create(QuestionModule module,
      Provider<Retrofit> retrofitProvider) {
    return new QuestionModule_ProvideQuestionApiFactory(module, retrofitProvider);
  }

  /**
   * A null QuestionApi from the module becomes an exception here, so callers never receive null.
   */
  public static QuestionApi provideQuestionApi(QuestionModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionApi(retrofit));
  }
}
