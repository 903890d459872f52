/*
 * Declares the single entry point that performs member injection into a NotificationsActivity
 * instance.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications;

public interface NotificationsActivity_GeneratedInjector {
  void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
