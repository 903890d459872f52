/*
 * Sets up Firebase Remote Config on construction. The init block registers the bundled XML
 * defaults, sets the minimum fetch interval, then starts a fetch-and-activate. These asynchronous
 * calls are issued in order but not awaited.
 */
package com.velvavik.model.firebase

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.velvavik.R

class FirebaseRemoteConfig {

    /**
     * 31200 seconds is 8 hours 40 minutes; fetches within that span after the last successful one
     * are served from cache.
     */
    private val minimumFetchIntervalInSeconds: Long = 31200

    init {
        loadDefaultValues()
        configSettings()
        getRemoteConfigValue()
    }

    /**
     * Loading the default values from the resources
     */
    private fun loadDefaultValues() {
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_values)
    }

    /**
     * Configuring the remote config settings
     */
    private fun configSettings() {
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = this@FirebaseRemoteConfig.minimumFetchIntervalInSeconds
        })
    }

    /**
     * Getting the remote config values from the server
     */
    fun getRemoteConfigValue() {
        Firebase.remoteConfig.fetchAndActivate()
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }
}
