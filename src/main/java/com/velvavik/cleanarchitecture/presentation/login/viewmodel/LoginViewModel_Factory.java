/*
 * Builds LoginViewModel instances from ten injected use-case providers. The constructor or the
 * static create method stores one Provider per dependency. Each later get() call pulls a value
 * from every provider and hands the ten results to newInstance, which calls the LoginViewModel
 * constructor. The class holds no state beyond its final provider references, so one factory can
 * serve repeated requests. Whether the use cases are fresh or shared objects is decided by the
 * providers, not here.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.auth.GetFacebookGraphUserUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokenVerificationUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokensRefreshUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.login.LoginUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.panels.RequestPanelsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so the graph can use it as a Provider<LoginViewModel>
 * through get().
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Each of the ten provider fields is assigned once in the constructor and only read afterwards.
   * None is resolved until get() runs, so building the factory constructs no use cases.
   */
  private final Provider<RequestPanelsUseCase> requestPanelsProvider;

  private final Provider<GetFacebookGraphUserUseCase> getFacebookGraphUserUseCaseProvider;

  private final Provider<RequestAuthorizeWithFacebookUseCase> authorizeWithFacebookUseCaseProvider;

  private final Provider<RequestAuthorizeWithGoogleUseCase> authorizeWithGoogleUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<RequestUserTokensUseCase> requestUserTokensUseCaseProvider;

  private final Provider<UserTokenVerificationUseCase> tokenVerificationUseCaseProvider;

  private final Provider<UserTokensRefreshUseCase> tokensRefreshUseCaseProvider;

  private final Provider<RequestUserUseCase> requestUserUseCaseProvider;

  private final Provider<LoginZendeskUserUseCase> loginZendeskUserUseCaseProvider;

  /**
   * Stores the providers as given, without null checks. A null provider only shows up as a
   * NullPointerException when get() dereferences it.
   */
  public LoginViewModel_Factory(Provider<RequestPanelsUseCase> requestPanelsProvider,
      Provider<GetFacebookGraphUserUseCase> getFacebookGraphUserUseCaseProvider,
      Provider<RequestAuthorizeWithFacebookUseCase> authorizeWithFacebookUseCaseProvider,
      Provider<RequestAuthorizeWithGoogleUseCase> authorizeWithGoogleUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<RequestUserTokensUseCase> requestUserTokensUseCaseProvider,
      Provider<UserTokenVerificationUseCase> tokenVerificationUseCaseProvider,
      Provider<UserTokensRefreshUseCase> tokensRefreshUseCaseProvider,
      Provider<RequestUserUseCase> requestUserUseCaseProvider,
      Provider<LoginZendeskUserUseCase> loginZendeskUserUseCaseProvider) {
    this.requestPanelsProvider = requestPanelsProvider;
    this.getFacebookGraphUserUseCaseProvider = getFacebookGraphUserUseCaseProvider;
    this.authorizeWithFacebookUseCaseProvider = authorizeWithFacebookUseCaseProvider;
    this.authorizeWithGoogleUseCaseProvider = authorizeWithGoogleUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.requestUserTokensUseCaseProvider = requestUserTokensUseCaseProvider;
    this.tokenVerificationUseCaseProvider = tokenVerificationUseCaseProvider;
    this.tokensRefreshUseCaseProvider = tokensRefreshUseCaseProvider;
    this.requestUserUseCaseProvider = requestUserUseCaseProvider;
    this.loginZendeskUserUseCaseProvider = loginZendeskUserUseCaseProvider;
  }

  /**
   * Resolves the providers left to right, in Java argument-evaluation order, from
   * requestPanelsProvider to loginZendeskUserUseCaseProvider, then builds the view model. Each
   * call constructs a new LoginViewModel, so callers that need one shared instance must cache it
   * themselves. If any provider throws, no view model is created and later providers in the list
   * are not called.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(requestPanelsProvider.get(), getFacebookGraphUserUseCaseProvider.get(), authorizeWithFacebookUseCaseProvider.get(), authorizeWithGoogleUseCaseProvider.get(), loginUseCaseProvider.get(), requestUserTokensUseCaseProvider.get(), tokenVerificationUseCaseProvider.get(), tokensRefreshUseCaseProvider.get(), requestUserUseCaseProvider.get(), loginZendeskUserUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order. It adds no
   * checks or caching and returns a new factory on every call.
   */
  public static LoginViewModel_Factory create(Provider<RequestPanelsUseCase> requestPanelsProvider,
      Provider<GetFacebookGraphUserUseCase> getFacebookGraphUserUseCaseProvider,
      Provider<RequestAuthorizeWithFacebookUseCase> authorizeWithFacebookUseCaseProvider,
      Provider<RequestAuthorizeWithGoogleUseCase> authorizeWithGoogleUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<RequestUserTokensUseCase> requestUserTokensUseCaseProvider,
      Provider<UserTokenVerificationUseCase> tokenVerificationUseCaseProvider,
      Provider<UserTokensRefreshUseCase> tokensRefreshUseCaseProvider,
      Provider<RequestUserUseCase> requestUserUseCaseProvider,
      Provider<LoginZendeskUserUseCase> loginZendeskUserUseCaseProvider) {
    return new LoginViewModel_Factory(requestPanelsProvider, getFacebookGraphUserUseCaseProvider, authorizeWithFacebookUseCaseProvider, authorizeWithGoogleUseCaseProvider, loginUseCaseProvider, requestUserTokensUseCaseProvider, tokenVerificationUseCaseProvider, tokensRefreshUseCaseProvider, requestUserUseCaseProvider, loginZendeskUserUseCaseProvider);
  }

  /**
   * Builds a LoginViewModel directly from already resolved use cases, bypassing the providers;
   * get() delegates here. Arguments are passed by position, so their order must stay in step with
   * the LoginViewModel constructor's parameter list.
   */
  public static LoginViewModel newInstance(RequestPanelsUseCase requestPanelsUseCase,
      GetFacebookGraphUserUseCase getFacebookGraphUserUseCase,
      RequestAuthorizeWithFacebookUseCase authorizeWithFacebookUseCase,
      RequestAuthorizeWithGoogleUseCase authorizeWithGoogleUseCase, LoginUseCase loginUseCase,
      RequestUserTokensUseCase requestUserTokensUseCase,
      UserTokenVerificationUseCase tokenVerificationUseCase,
      UserTokensRefreshUseCase tokensRefreshUseCase, RequestUserUseCase requestUserUseCase,
      LoginZendeskUserUseCase loginZendeskUserUseCase) {
    return new LoginViewModel(requestPanelsUseCase, getFacebookGraphUserUseCase, authorizeWithFacebookUseCase, authorizeWithGoogleUseCase, loginUseCase, requestUserTokensUseCase, tokenVerificationUseCase, tokensRefreshUseCase, requestUserUseCase, loginZendeskUserUseCase);
  }
}
