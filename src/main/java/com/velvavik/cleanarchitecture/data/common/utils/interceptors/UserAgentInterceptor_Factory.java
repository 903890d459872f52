/*
 * Creates a UserAgentInterceptor on each get() by passing a Context, freshly resolved from the
 * provider, to the interceptor's constructor.
 */
package com.velvavik.cleanarchitecture.data.common.utils.interceptors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAgentInterceptor_Factory implements Factory<UserAgentInterceptor> {
  private final Provider<Context> contextProvider;

  public UserAgentInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the given provider in a new factory; unlike the dependency-free factories, this one
   * holds state and so is not shared.
   */
  public static UserAgentInterceptor_Factory create(Provider<Context> contextProvider) {
    return new UserAgentInterceptor_Factory(contextProvider);
  }

  public static UserAgentInterceptor newInstance(Context context) {
    return new UserAgentInterceptor(context);
  }
}
