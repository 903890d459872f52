/*
 * Assembles a PanelsApi from three interceptors, a user agent one, an HTTP logging one and a curl
 * printer one, which PanelsModule.providePanelsApi combines. Unlike the other endpoint factories,
 * it does not receive a ready Retrofit instance, so the module itself must create the client from
 * these pieces. Each get() resolves all three providers and then the static method calls the
 * module and rejects null. No instance is kept between calls.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor;
import com.velvavik.cleanarchitecture.data.network.endpoints.PanelsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class PanelsModule_ProvidePanelsApiFactory implements Factory<PanelsApi> {
  private final PanelsModule module;

  /**
   * Source of the interceptor passed first to the module.
   */
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Source of the third interceptor argument; it is resolved last in get().
   */
  private final Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider;

  public PanelsModule_ProvidePanelsApiFactory(PanelsModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider) {
    this.module = module;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.curlPrinterInterceptorProvider = curlPrinterInterceptorProvider;
  }

  @Override
  public PanelsApi get() {
    // The three providers are called in argument order, user agent then logging then curl printer,
    // and all of them must succeed before the module is asked for the API.
    return providePanelsApi(module, userAgentInterceptorProvider.get(), loggingInterceptorProvider.get(), curlPrinterInterceptorProvider.get());
  }

  public static PanelsModule_ProvidePanelsApiFactory create(PanelsModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider) {
    return new PanelsModule_ProvidePanelsApiFactory(module, userAgentInterceptorProvider, loggingInterceptorProvider, curlPrinterInterceptorProvider);
  }

  public static PanelsApi providePanelsApi(PanelsModule module,
      UserAgentInterceptor userAgentInterceptor, HttpLoggingInterceptor loggingInterceptor,
      RetrofitCurlPrinterInterceptor curlPrinterInterceptor) {
    // If the module returns null, NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(module.providePanelsApi(userAgentInterceptor, loggingInterceptor, curlPrinterInterceptor));
  }
}
