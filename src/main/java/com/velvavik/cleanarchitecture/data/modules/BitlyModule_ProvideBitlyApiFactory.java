/*
 * Supplies a BitlyApi by handing the module's provideBitlyApi a BitlyInterceptor and a
 * RetrofitCurlPrinterInterceptor, each taken from its own provider. Each get() pulls both
 * interceptors again and calls the module again. The class keeps no instance between calls, so any
 * reuse of one API object is decided by the providers and the module.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.common.utils.interceptors.BitlyInterceptor;
import com.velvavik.cleanarchitecture.data.network.endpoints.BitlyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor;

import javax.inject.Provider;

public final class BitlyModule_ProvideBitlyApiFactory implements Factory<BitlyApi> {
  /**
   * Module whose provideBitlyApi does the actual construction; kept for the factory's whole life
   * and used on every get().
   */
  private final BitlyModule module;

  private final Provider<BitlyInterceptor> bitlyInterceptorProvider;

  private final Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider;

  public BitlyModule_ProvideBitlyApiFactory(
      BitlyModule module,
      Provider<BitlyInterceptor> bitlyInterceptorProvider,
      Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider) {
    this.module = module;
    this.bitlyInterceptorProvider = bitlyInterceptorProvider;
    this.curlPrinterInterceptorProvider = curlPrinterInterceptorProvider;
  }

  @Override
  public BitlyApi get() {
    // Java evaluates arguments left to right, so the Bitly interceptor is requested before the
    // curl printer interceptor; the order only matters if either provider has side effects.
    return provideBitlyApi(module, bitlyInterceptorProvider.get(), curlPrinterInterceptorProvider.get());
  }

  public static BitlyModule_ProvideBitlyApiFactory create(
      BitlyModule module,
      Provider<BitlyInterceptor> bitlyInterceptorProvider,
      Provider<RetrofitCurlPrinterInterceptor> curlPrinterInterceptorProvider) {
    return new BitlyModule_ProvideBitlyApiFactory(module, bitlyInterceptorProvider, curlPrinterInterceptorProvider);
  }

  public static BitlyApi provideBitlyApi(BitlyModule instance, BitlyInterceptor bitlyInterceptor,
      RetrofitCurlPrinterInterceptor curlPrinterInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing API fails here instead of at a later call site.
    return Preconditions.checkNotNullFromProvides(instance.provideBitlyApi(bitlyInterceptor, curlPrinterInterceptor));
  }
}
