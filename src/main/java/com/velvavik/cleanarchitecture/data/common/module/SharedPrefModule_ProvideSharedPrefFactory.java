/*
 * Supplies SharedPrefs by resolving an Android Context from its provider and passing it to
 * SharedPrefModule.provideSharedPref, failing with NullPointerException on a null result.
 */
package com.velvavik.cleanarchitecture.data.common.module;

import android.content.Context;

import com.velvavik.cleanarchitecture.SharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPrefModule_ProvideSharedPrefFactory
    implements Factory<SharedPrefs> {
  private final Provider<Context> contextProvider;

  public SharedPrefModule_ProvideSharedPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefs get() {
    // The Context is fetched on every call and SharedPrefs is not cached here, so each get()
    // reruns the module method.
    return provideSharedPref(contextProvider.get());
  }

  public static SharedPrefModule_ProvideSharedPrefFactory create(
      Provider<Context> contextProvider) {
    return new SharedPrefModule_ProvideSharedPrefFactory(contextProvider);
  }

  public static SharedPrefs provideSharedPref(Context context) {
    return Preconditions.checkNotNullFromProvides(
        SharedPrefModule.INSTANCE.provideSharedPref(context));
  }
}
