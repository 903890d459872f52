/*
 * Creates RequestInterceptor through its no-argument constructor, a new object per get(), while
 * the factory itself is a single shared instance.
 */
package com.velvavik.cleanarchitecture.data.common.utils.interceptors;

import dagger.internal.Factory;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  @Override
  public RequestInterceptor get() {
    return newInstance();
  }

  public static RequestInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestInterceptor newInstance() {
    return new RequestInterceptor();
  }

  private static final class InstanceHolder {
    private static final RequestInterceptor_Factory INSTANCE = new RequestInterceptor_Factory();
  }
}
