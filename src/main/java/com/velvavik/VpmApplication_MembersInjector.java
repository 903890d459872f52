/*
 * Fills the localPushNotification field of a VpmApplication: create or the constructor keeps a
 * Provider, and injectMembers asks it for an instance and hands that to the static setter.
 */
package com.velvavik;

import com.velvavik.model.notification.LocalPushNotification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpmApplication_MembersInjector implements MembersInjector<VpmApplication> {
  private final Provider<LocalPushNotification> localPushNotificationProvider;

  public VpmApplication_MembersInjector(
      Provider<LocalPushNotification> localPushNotificationProvider) {
    this.localPushNotificationProvider = localPushNotificationProvider;
  }

  public static MembersInjector<VpmApplication> create(
      Provider<LocalPushNotification> localPushNotificationProvider) {
    return new VpmApplication_MembersInjector(localPushNotificationProvider);
  }

  @Override
  public void injectMembers(VpmApplication instance) {
    // get runs once per call; whether repeated calls return the same object depends on the
    // binding's scope.
    injectLocalPushNotification(instance, localPushNotificationProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible within the package.
   */
  public static void injectLocalPushNotification(VpmApplication instance,
      LocalPushNotification localPushNotification) {
    instance.localPushNotification = localPushNotification;
  }
}
