/*
 * Supplies TokenRefreshApi by calling NetworkModule.provideTokenRefreshApi and throwing
 * NullPointerException if it returns null; having no dependencies, it exposes one shared factory.
 */
package com.velvavik.cleanarchitecture.data.common.module;

import com.velvavik.cleanarchitecture.data.network.endpoints.TokenRefreshApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTokenRefreshApiFactory
    implements Factory<TokenRefreshApi> {
  @Override
  public TokenRefreshApi get() {
    return provideTokenRefreshApi();
  }

  public static NetworkModule_ProvideTokenRefreshApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenRefreshApi provideTokenRefreshApi() {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideTokenRefreshApi());
  }

  /**
   * Holding the instance in a nested class defers its creation until create() first runs, and JVM
   * class initialization makes that creation happen once even across threads.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideTokenRefreshApiFactory INSTANCE =
        new NetworkModule_ProvideTokenRefreshApiFactory();
  }
}
