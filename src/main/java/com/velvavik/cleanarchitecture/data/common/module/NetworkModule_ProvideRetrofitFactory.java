package com.velvavik.cleanarchitecture.data.common.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit that NetworkModule builds over the shared OkHttpClient. The client is
 * taken from its provider on each get(), and no Retrofit is cached here.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpProvider) {
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(okHttpProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttp) {
    // A null from the module method throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(okHttp));
  }
}
