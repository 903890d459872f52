/*
 * Supplies the option lists for the profile form, gender and per-country ethnicity, from Firebase
 * Remote Config, and falls back to built-in defaults. The singleton sets up the shared Remote
 * Config instance and starts a fetch when it is built. The getters then read the values that are
 * currently active through one generic read. That read picks a typed getter based on the requested
 * class, or parses JSON with Gson for any other type.
 */
package com.velvavik.model.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.velvavik.model.database.Panel
import com.velvavik.model.extensions.jsonToObjectOrNull
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfigManager @Inject constructor(
    private val gson: Gson
) : IRemoteConfigApi {
    companion object {
        /**
         * 900 seconds is 15 minutes. The same value is used both as the minimum fetch interval and
         * as the cache expiration of the first fetch.
         */
        private const val CONFIG_CACHE_EXPIRATION_SECONDS = 900L

        private val GENDER_DEFAULT_VALUE = GenderOptions(
            listOf(
                "Male",
                "Female",
                "Other gender identity or prefer not to answer"
            )
        )

        private val ETHNICITY_DEFAULT_VALUE = EthnicityOptions(
            listOf(
                "Don't know or prefer not to answer"
            )
        )
    }

    private enum class ConfigParam(val key: String) {
        GENDER_OPTIONS(key = "edit_profile_scene_gender_options"),
        ETHNICITY_OPTIONS_US(key = "ethnicity_options_us"),
        ETHNICITY_OPTIONS_UK(key = "ethnicity_options_uk"),
        ETHNICITY_OPTIONS_AUS(key = "ethnicity_options_aus"),
        ETHNICITY_OPTIONS_NZ(key = "ethnicity_options_nz")
    }

    private val config: FirebaseRemoteConfig

    init {
        config = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(CONFIG_CACHE_EXPIRATION_SECONDS)
            .build()
        config.setConfigSettingsAsync(configSettings)

        // Passing the expiration means that a fetch made within 900 seconds of an earlier one can
        // be answered from the cache.
        config.fetch(CONFIG_CACHE_EXPIRATION_SECONDS)
    }

    override fun getGenderOptions(): GenderOptions {
        return read(ConfigParam.GENDER_OPTIONS)
            ?: GENDER_DEFAULT_VALUE
    }

    /**
     * Each supported country has its own key. None returns the default without a lookup, and a
     * null read also falls back to the default.
     */
    override fun getEthnicityOptions(country: Panel.Country): EthnicityOptions {
        return when(country) {
            Panel.Country.UnitedKingdom -> read(ConfigParam.ETHNICITY_OPTIONS_UK)
            Panel.Country.UnitedStates -> read(ConfigParam.ETHNICITY_OPTIONS_US)
            Panel.Country.Australia -> read(ConfigParam.ETHNICITY_OPTIONS_AUS)
            Panel.Country.NewZealand -> read(ConfigParam.ETHNICITY_OPTIONS_NZ)
            Panel.Country.None -> ETHNICITY_DEFAULT_VALUE
        } ?: ETHNICITY_DEFAULT_VALUE
    }

    /**
     * T is reified, so the class passed on is taken from the caller's expected return type, for
     * example GenderOptions in getGenderOptions.
     */
    private inline fun <reified T> read(param: ConfigParam) : T? {
        return this.read(param, T::class.java)
    }

    private fun <T> read(param: ConfigParam, returnType: Class<T>) : T? {
        return when {
            returnType == String::class.java -> config.getString(param.key)

            returnType == Boolean::class.javaPrimitiveType -> {
                config.getBoolean(param.key)
            }

            returnType == Long::class.javaPrimitiveType -> config.getLong(param.key)

            returnType == Int::class.javaPrimitiveType -> {
                // The value is read as a Long and cut down with toInt, so a value outside the Int
                // range wraps around.
                config.getLong(param.key).toInt()
            }

            returnType == Double::class.javaPrimitiveType -> {
                config.getDouble(param.key)
            }

            returnType == Float::class.javaPrimitiveType -> {
                config.getDouble(param.key).toFloat()
            }

            else -> {
                // Any other type is treated as JSON. A blank string, which is what Remote Config
                // returns for a key with no value, gives null before Gson is called.
                val rawValue = config.getString(param.key)
                if (rawValue.isNotBlank()) {
                    gson.jsonToObjectOrNull(rawValue, returnType)
                } else {
                    null
                }
            }
        } as? T
    }
}
