/*
 * Supplies RemoteConfigManager instances for Dagger; each get() call asks the held provider for a
 * Gson and passes it to the constructor through newInstance.
 */
package com.velvavik.model.firebase;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link RemoteConfigManager} that injects a supplied instance of
 * {@link Gson}.
 */
public final class RemoteConfigManager_Factory implements Factory<RemoteConfigManager> {

  private final Provider<Gson> gsonProvider;

  public RemoteConfigManager_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigManager get() {
    // The Gson is requested only when get() runs, not when the factory is built.
    return newInstance(gsonProvider.get());
  }

  public static RemoteConfigManager_Factory create(Provider<Gson> gsonProvider) {
    return new RemoteConfigManager_Factory(gsonProvider);
  }

  /**
   * Builds a manager directly from an already obtained Gson, without a provider.
   */
  public static RemoteConfigManager newInstance(Gson gson) {
    return new RemoteConfigManager(gson);
  }
}
