/*
 * Supplies DomainInterceptor from NetworkModule.providesDomainInterceptor with no inputs, so
 * create() hands out a single shared factory rather than a new one.
 */
package com.velvavik.cleanarchitecture.data.common.module;

import com.velvavik.cleanarchitecture.data.common.utils.interceptors.DomainInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesDomainInterceptorFactory
    implements Factory<DomainInterceptor> {
  @Override
  public DomainInterceptor get() {
    // Each call re-invokes the module method; whether that returns a fresh interceptor or a reused
    // one is up to NetworkModule.
    return providesDomainInterceptor();
  }

  public static NetworkModule_ProvidesDomainInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DomainInterceptor providesDomainInterceptor() {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.providesDomainInterceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesDomainInterceptorFactory INSTANCE =
        new NetworkModule_ProvidesDomainInterceptorFactory();
  }
}
