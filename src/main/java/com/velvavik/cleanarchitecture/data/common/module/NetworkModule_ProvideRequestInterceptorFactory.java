/*
 * Supplies RequestInterceptor by delegating to NetworkModule.provideRequestInterceptor; it needs
 * no inputs, so one stateless factory instance is shared through a lazily initialized holder.
 */
package com.velvavik.cleanarchitecture.data.common.module;

import com.velvavik.cleanarchitecture.data.common.utils.interceptors.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRequestInterceptorFactory
    implements Factory<RequestInterceptor> {
  @Override
  public RequestInterceptor get() {
    return provideRequestInterceptor();
  }

  public static NetworkModule_ProvideRequestInterceptorFactory create() {
    // Returns the same shared factory on every call; the holder class is loaded, and the instance
    // built, only on first use, with class initialization making this thread safe.
    return InstanceHolder.INSTANCE;
  }

  public static RequestInterceptor provideRequestInterceptor() {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideRequestInterceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideRequestInterceptorFactory INSTANCE =
        new NetworkModule_ProvideRequestInterceptorFactory();
  }
}
