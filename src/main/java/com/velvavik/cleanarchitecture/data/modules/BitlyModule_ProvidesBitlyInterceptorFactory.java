/*
 * Supplies a BitlyInterceptor straight from the module's providesBitlyInterceptor, with no other
 * inputs, and rejects a null result. BitlyInterceptor is the type the BitlyApi factory takes as
 * its first dependency.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.common.utils.interceptors.BitlyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BitlyModule_ProvidesBitlyInterceptorFactory implements Factory<BitlyInterceptor> {
  private final BitlyModule module;

  public BitlyModule_ProvidesBitlyInterceptorFactory(BitlyModule module) {
    this.module = module;
  }

  @Override
  public BitlyInterceptor get() {
    // Nothing is cached, so each get() calls the module method again.
    return providesBitlyInterceptor(module);
  }

  public static BitlyModule_ProvidesBitlyInterceptorFactory create(BitlyModule module) {
    return new BitlyModule_ProvidesBitlyInterceptorFactory(module);
  }

  public static BitlyInterceptor providesBitlyInterceptor(BitlyModule instance) {
    // A null interceptor from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBitlyInterceptor());
  }
}
