/*
 * Declares the single entry point that performs member injection into a
 * SettingsEditProfileActivity instance.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile;

public interface SettingsEditProfileActivity_GeneratedInjector {
  void injectSettingsEditProfileActivity(SettingsEditProfileActivity settingsEditProfileActivity);
}
