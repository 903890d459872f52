/*
 * Produces the AuthApi by handing four interceptors to the module's provideAuthApi method: a
 * user-agent one, a request one, an OkHttp logging one and a curl-printing one. Each interceptor
 * comes from its own provider and is resolved only when get runs, in the fixed order user agent,
 * request, logging, curl printer. How the interceptors are combined into the client is decided by
 * the module method, not here. This class only gathers the arguments and rejects a null result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.common.utils.interceptors.RequestInterceptor;
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor;
import com.velvavik.cleanarchitecture.data.network.endpoints.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AuthModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final AuthModule module;

  /**
   * Four interceptor providers are held side by side and none is read until get. A provider that
   * fails therefore shows up only when an AuthApi is first requested, not when the factory is
   * built.
   */
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider;

  public AuthModule_ProvideAuthApiFactory(AuthModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider) {
    this.module = module;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.curlPrinterInterceptorProvider = curlPrinterInterceptorProvider;
  }

  @Override
  public AuthApi get() {
    // Java evaluates arguments left to right, so if one provider throws, the providers after it
    // are never asked.
    return provideAuthApi(module, userAgentInterceptorProvider.get(), requestInterceptorProvider.get(), loggingInterceptorProvider.get(), curlPrinterInterceptorProvider.get());
  }

  public static AuthModule_ProvideAuthApiFactory create(AuthModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider) {
    return new AuthModule_ProvideAuthApiFactory(module, userAgentInterceptorProvider, requestInterceptorProvider, loggingInterceptorProvider, curlPrinterInterceptorProvider);
  }

  public static AuthApi provideAuthApi(AuthModule instance,
      UserAgentInterceptor userAgentInterceptor, RequestInterceptor requestInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      RetrofitCurlPrinterInterceptor curlPrinterInterceptor) {
    // The module's return value passes through checkNotNullFromProvides, which throws instead of
    // letting a null AuthApi reach callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(userAgentInterceptor, requestInterceptor, loggingInterceptor, curlPrinterInterceptor));
  }
}
