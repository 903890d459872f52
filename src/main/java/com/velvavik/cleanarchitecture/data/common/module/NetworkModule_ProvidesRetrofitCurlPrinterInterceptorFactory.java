/*
 * Supplies RetrofitCurlPrinterInterceptor through
 * NetworkModule.providesRetrofitCurlPrinterInterceptor; it is one of the six interceptors consumed
 * by NetworkModule_ProvideOkHttpFactory.
 */
package com.velvavik.cleanarchitecture.data.common.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor;

public final class NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory
    implements Factory<RetrofitCurlPrinterInterceptor> {
  @Override
  public RetrofitCurlPrinterInterceptor get() {
    return providesRetrofitCurlPrinterInterceptor();
  }

  public static NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory create() {
    // With no dependencies there is no per-instance state, so the same factory object is reused.
    return InstanceHolder.INSTANCE;
  }

  public static RetrofitCurlPrinterInterceptor providesRetrofitCurlPrinterInterceptor() {
    // Turns a null return from the module into a NullPointerException at the point of provision,
    // rather than passing null on to provideOkHttp.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.providesRetrofitCurlPrinterInterceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory INSTANCE =
        new NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory();
  }
}
