/*
 * Builds TermsViewModel for Dagger from eight use cases: RequestUserCreateUseCase, the email,
 * Facebook and Google authorize use cases, VerifyEmailUseCase, RequestUserTokensUseCase,
 * GetZendeskAuthTokenUseCase and LoginZendeskUserUseCase. Dagger calls create() with one Provider
 * for each use case, and the factory stores them. On every get() it resolves all eight and
 * forwards them to newInstance, which calls the TermsViewModel constructor. newInstance can also
 * be used on its own when the use cases already exist.
 */
package com.velvavik.cleanarchitecture.presentation.login.terms;

import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithEmailUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserCreateUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.email.VerifyEmailUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.GetZendeskAuthTokenUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsViewModel_Factory implements Factory<TermsViewModel> {
  /**
   * Each of the eight final fields holds a Provider rather than a use case, so nothing is resolved
   * until get() runs. The fields are set once in the constructor and never reassigned.
   */
  private final Provider<RequestUserCreateUseCase> requestUserCreateUseCaseProvider;

  private final Provider<RequestAuthorizeWithEmailUseCase> authorizeWithEmailUseCaseProvider;

  private final Provider<RequestAuthorizeWithFacebookUseCase> authorizeWithFacebookUseCaseProvider;

  private final Provider<RequestAuthorizeWithGoogleUseCase> authorizeWithGoogleUseCaseProvider;

  private final Provider<VerifyEmailUseCase> verifyEmailUseCaseProvider;

  private final Provider<RequestUserTokensUseCase> requestUserTokensUseCaseProvider;

  private final Provider<GetZendeskAuthTokenUseCase> getZendeskAuthTokenUseCaseProvider;

  private final Provider<LoginZendeskUserUseCase> loginZendeskUserUseCaseProvider;

  /**
   * The parameter order matches create() and the field order. Every parameter has a distinct type,
   * so passing an argument in the wrong slot fails to compile instead of wiring the wrong use
   * case.
   */
  public TermsViewModel_Factory(
      Provider<RequestUserCreateUseCase> requestUserCreateUseCaseProvider,
      Provider<RequestAuthorizeWithEmailUseCase> authorizeWithEmailUseCaseProvider,
      Provider<RequestAuthorizeWithFacebookUseCase> authorizeWithFacebookUseCaseProvider,
      Provider<RequestAuthorizeWithGoogleUseCase> authorizeWithGoogleUseCaseProvider,
      Provider<VerifyEmailUseCase> verifyEmailUseCaseProvider,
      Provider<RequestUserTokensUseCase> requestUserTokensUseCaseProvider,
      Provider<GetZendeskAuthTokenUseCase> getZendeskAuthTokenUseCaseProvider,
      Provider<LoginZendeskUserUseCase> loginZendeskUserUseCaseProvider) {
    this.requestUserCreateUseCaseProvider = requestUserCreateUseCaseProvider;
    this.authorizeWithEmailUseCaseProvider = authorizeWithEmailUseCaseProvider;
    this.authorizeWithFacebookUseCaseProvider = authorizeWithFacebookUseCaseProvider;
    this.authorizeWithGoogleUseCaseProvider = authorizeWithGoogleUseCaseProvider;
    this.verifyEmailUseCaseProvider = verifyEmailUseCaseProvider;
    this.requestUserTokensUseCaseProvider = requestUserTokensUseCaseProvider;
    this.getZendeskAuthTokenUseCaseProvider = getZendeskAuthTokenUseCaseProvider;
    this.loginZendeskUserUseCaseProvider = loginZendeskUserUseCaseProvider;
  }

  @Override
  public TermsViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order,
    // from requestUserCreateUseCaseProvider to loginZendeskUserUseCaseProvider. If one throws, the
    // later providers are not called and no TermsViewModel is built. Each call resolves all eight
    // again, so whether use cases are shared between view models depends on each provider's own
    // scope.
    return newInstance(requestUserCreateUseCaseProvider.get(), authorizeWithEmailUseCaseProvider.get(), authorizeWithFacebookUseCaseProvider.get(), authorizeWithGoogleUseCaseProvider.get(), verifyEmailUseCaseProvider.get(), requestUserTokensUseCaseProvider.get(), getZendeskAuthTokenUseCaseProvider.get(), loginZendeskUserUseCaseProvider.get());
  }

  /**
   * Only wraps the providers in a factory, and builds a new factory on each call. This differs
   * from the stateless key factories, which reuse one instance.
   */
  public static TermsViewModel_Factory create(
      Provider<RequestUserCreateUseCase> requestUserCreateUseCaseProvider,
      Provider<RequestAuthorizeWithEmailUseCase> authorizeWithEmailUseCaseProvider,
      Provider<RequestAuthorizeWithFacebookUseCase> authorizeWithFacebookUseCaseProvider,
      Provider<RequestAuthorizeWithGoogleUseCase> authorizeWithGoogleUseCaseProvider,
      Provider<VerifyEmailUseCase> verifyEmailUseCaseProvider,
      Provider<RequestUserTokensUseCase> requestUserTokensUseCaseProvider,
      Provider<GetZendeskAuthTokenUseCase> getZendeskAuthTokenUseCaseProvider,
      Provider<LoginZendeskUserUseCase> loginZendeskUserUseCaseProvider) {
    return new TermsViewModel_Factory(requestUserCreateUseCaseProvider, authorizeWithEmailUseCaseProvider, authorizeWithFacebookUseCaseProvider, authorizeWithGoogleUseCaseProvider, verifyEmailUseCaseProvider, requestUserTokensUseCaseProvider, getZendeskAuthTokenUseCaseProvider, loginZendeskUserUseCaseProvider);
  }

  /**
   * Passes the eight use cases to the TermsViewModel constructor in the same order. Adding or
   * removing a constructor dependency means updating this signature together with get(), create(),
   * the constructor and the fields.
   */
  public static TermsViewModel newInstance(RequestUserCreateUseCase requestUserCreateUseCase,
      RequestAuthorizeWithEmailUseCase authorizeWithEmailUseCase,
      RequestAuthorizeWithFacebookUseCase authorizeWithFacebookUseCase,
      RequestAuthorizeWithGoogleUseCase authorizeWithGoogleUseCase,
      VerifyEmailUseCase verifyEmailUseCase, RequestUserTokensUseCase requestUserTokensUseCase,
      GetZendeskAuthTokenUseCase getZendeskAuthTokenUseCase,
      LoginZendeskUserUseCase loginZendeskUserUseCase) {
    return new TermsViewModel(requestUserCreateUseCase, authorizeWithEmailUseCase, authorizeWithFacebookUseCase, authorizeWithGoogleUseCase, verifyEmailUseCase, requestUserTokensUseCase, getZendeskAuthTokenUseCase, loginZendeskUserUseCase);
  }
}
