/*
 * Builds AuthInterceptor by calling its constructor directly with a TokenRefreshApi from the
 * provider; unlike NetworkModule_ProvideAuthInterceptorFactory, it involves no module method and
 * no null check on the result.
 */
package com.velvavik.cleanarchitecture.data.common.utils.interceptors;

import com.velvavik.cleanarchitecture.data.network.endpoints.TokenRefreshApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenRefreshApi> tokenRefreshApiProvider;

  public AuthInterceptor_Factory(Provider<TokenRefreshApi> tokenRefreshApiProvider) {
    this.tokenRefreshApiProvider = tokenRefreshApiProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(tokenRefreshApiProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<TokenRefreshApi> tokenRefreshApiProvider) {
    return new AuthInterceptor_Factory(tokenRefreshApiProvider);
  }

  /**
   * Lets callers construct the interceptor from an already-resolved TokenRefreshApi without going
   * through a Provider.
   */
  public static AuthInterceptor newInstance(TokenRefreshApi tokenRefreshApi) {
    return new AuthInterceptor(tokenRefreshApi);
  }
}
