/*
 * Builds the OkHttpClient binding from six interceptors: auth, user agent, request, domain, HTTP
 * logging and curl printing. Dagger calls get(), which resolves each interceptor from its own
 * provider and passes them to the static provideOkHttp. That method in turn delegates to
 * NetworkModule.provideOkHttp. How the interceptors are ordered or attached to the client is
 * decided inside that module method, not here. The static create and provideOkHttp methods let
 * callers either wrap providers or supply ready-made interceptors directly.
 */
package com.velvavik.cleanarchitecture.data.common.module;

import com.velvavik.cleanarchitecture.data.common.utils.interceptors.AuthInterceptor;
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.DomainInterceptor;
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.RequestInterceptor;
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  /**
   * There is one provider per interceptor, and each is queried only inside get(), never at
   * construction, so building this factory instantiates no interceptor.
   */
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<DomainInterceptor> domainInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider;

  public NetworkModule_ProvideOkHttpFactory(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<DomainInterceptor> domainInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.domainInterceptorProvider = domainInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.curlPrinterInterceptorProvider = curlPrinterInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All six providers are queried on every call, in parameter order; unless those providers
    // cache, each call may build a new set of interceptors and a new client.
    return provideOkHttp(
        authInterceptorProvider.get(),
        userAgentInterceptorProvider.get(),
        requestInterceptorProvider.get(),
        domainInterceptorProvider.get(),
        loggingInterceptorProvider.get(),
        curlPrinterInterceptorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so code wiring the graph need not call new.
   */
  public static NetworkModule_ProvideOkHttpFactory create(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<DomainInterceptor> domainInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpFactory(
        authInterceptorProvider,
        userAgentInterceptorProvider,
        requestInterceptorProvider,
        domainInterceptorProvider,
        loggingInterceptorProvider,
        curlPrinterInterceptorProvider);
  }

  public static OkHttpClient provideOkHttp(
      AuthInterceptor authInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      RequestInterceptor requestInterceptor,
      DomainInterceptor domainInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      RetrofitCurlPrinterInterceptor curlPrinterInterceptor) {
    // Fails with NullPointerException when the module returns a null client; the parameters are
    // all distinct types, so passing them out of order would not compile.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideOkHttp(
            authInterceptor,
            userAgentInterceptor,
            requestInterceptor,
            domainInterceptor,
            loggingInterceptor,
            curlPrinterInterceptor));
  }
}
