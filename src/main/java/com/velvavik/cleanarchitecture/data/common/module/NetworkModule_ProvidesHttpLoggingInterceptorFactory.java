package com.velvavik.cleanarchitecture.data.common.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One shared, stateless factory. Every get() calls NetworkModule again, so each client gets its
 * own logging interceptor.
 */
public final class NetworkModule_ProvidesHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return providesHttpLoggingInterceptor();
  }

  public static NetworkModule_ProvidesHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor providesHttpLoggingInterceptor() {
    // A null from the module method throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.providesHttpLoggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesHttpLoggingInterceptorFactory INSTANCE =
        new NetworkModule_ProvidesHttpLoggingInterceptorFactory();
  }
}
