/*
 * Supplies AuthInterceptor instances to Dagger by pulling a TokenRefreshApi from its provider and
 * handing it to NetworkModule.provideAuthInterceptor, rejecting a null result.
 */
package com.velvavik.cleanarchitecture.data.common.module;

import com.velvavik.cleanarchitecture.data.common.utils.interceptors.AuthInterceptor;
import com.velvavik.cleanarchitecture.data.network.endpoints.TokenRefreshApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<TokenRefreshApi> tokenRefreshApiProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(
      Provider<TokenRefreshApi> tokenRefreshApiProvider) {
    this.tokenRefreshApiProvider = tokenRefreshApiProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Asks the provider again on every call, so no instance is cached here; any scoping is applied
    // by whatever wraps this factory.
    return provideAuthInterceptor(tokenRefreshApiProvider.get());
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(
      Provider<TokenRefreshApi> tokenRefreshApiProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(tokenRefreshApiProvider);
  }

  public static AuthInterceptor provideAuthInterceptor(TokenRefreshApi tokenRefreshApi) {
    // Throws NullPointerException if the module method returns null, since the binding is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideAuthInterceptor(tokenRefreshApi));
  }
}
