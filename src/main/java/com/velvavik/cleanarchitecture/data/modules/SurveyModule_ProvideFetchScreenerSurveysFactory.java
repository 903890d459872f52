/*
 * Supplies a FetchScreenerSurveys use case by giving a SurveyRepository to
 * SurveyModule.provideFetchScreenerSurveys. The repository comes from its provider at the moment
 * get() is called. Each call repeats both steps, since no result is kept.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.SurveyRepository;
import com.velvavik.cleanarchitecture.domain.usecases.survey.FetchScreenerSurveys;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SurveyModule_ProvideFetchScreenerSurveysFactory implements Factory<FetchScreenerSurveys> {
  private final SurveyModule module;

  /**
   * Kept as a provider so that the repository is requested only when a use case is needed.
   */
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public SurveyModule_ProvideFetchScreenerSurveysFactory(SurveyModule module,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    this.module = module;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public FetchScreenerSurveys get() {
    return provideFetchScreenerSurveys(module, surveyRepositoryProvider.get());
  }

  public static SurveyModule_ProvideFetchScreenerSurveysFactory create(SurveyModule module,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new SurveyModule_ProvideFetchScreenerSurveysFactory(module, surveyRepositoryProvider);
  }

  /**
   * Static route that bypasses the factory object. A null returned by the module is rejected with
   * a NullPointerException.
   */
  public static FetchScreenerSurveys provideFetchScreenerSurveys(SurveyModule instance,
      SurveyRepository surveyRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFetchScreenerSurveys(surveyRepository));
  }
}
