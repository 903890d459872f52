/*
 * Holds the app's fixed service endpoints, storage names and per-locale values in a companion
 * object on a BaseConstants subclass. Both base URLs can be redirected by one JVM property, read
 * once when the class initialises; every other URL stays fixed. The locale lookups compare the
 * given string against the BaseConstants locale constants in a fixed order and fall back to a
 * default when none match. Secrets are kept as Base64 triples of ciphertext, IV and salt, and each
 * access decodes all three and calls Encryption.decrypt again, with nothing cached.
 */
package com.velvavik

import android.util.Base64

import com.velvavik.model.security.Encryption

class Constants : BaseConstants() {

    companion object {
        val IS_PRODUCTION = true
        /*
         * WEBSERVICE ADDRESSES
         */
        /**
         * The JVM system property "velvavik.backend" (an origin such as "http://127.0.0.1:8080",
         * no trailing slash) replaces both base URLs, so tests and the start command can point
         * the app at the replacement server. Read once, when Constants is first used.
         */
        private val BACKEND_ORIGIN: String? = System.getProperty("velvavik.backend")
        /**
         * Only an unset property (null) selects the fixed host. Any set value, whatever its text,
         * is used unchanged for both this URL and the V2 URL, so both then share one origin.
         */
        val WEBSERVICE_BASE_URL: String = BACKEND_ORIGIN ?: "https://www.videosurvey.example"
        val WEBSERVICE_BASE_V2_URL: String = BACKEND_ORIGIN ?: "https://api.videosurvey.example"
        /**
         * Not tied to the backend property, so it keeps this host even when the base URLs are
         * redirected.
         */
        val WEBSERVICE_SITE_URL: String = "https://app.videosurvey.example"
        /* OAUTH */
        val WEBSERVICE_CALLBACK_URL: String = "https://www.videosurvey.example/api/oauth/callback"

        /**
         * These values have no scheme, so they are host-and-path fragments rather than full URLs.
         * The survey and screener values are equal, so they cannot be told apart by value.
         */
        val WEBSERVICE_SURVEY_COMPLETED_URL: String = "videosurvey.example/survey-thanks"

        val WEBSERVICE_SCREENER_COMPLETED_URL: String = "videosurvey.example/survey-thanks"

        /**
         * Differs from the two completion values above only by its path suffix.
         */
        val WEBSERVICE_SCREENER_TERMINATED_URL: String = "videosurvey.example/survey-thanks-terminated"

        /**
         * The bucket and folder names are fixed and are not switched by the backend property.
         */
        val AWS_BUCKET = "videosurvey"
        val AWS_FOLDER = "production"

        /**
         * Branches are checked in order. United Kingdom gives 427, United States 4292 and
         * Australia 5014, while New Zealand and any unmatched locale both give 0.
         */
        fun getWelcomeQuestionIdentifier(locale: String): Long {
            return if (locale == BaseConstants.LOCALE_UNITED_KINGDOM) {
                427L
            } else if (locale == BaseConstants.LOCALE_UNITED_STATES) {
                4292L
            } else if (locale == BaseConstants.LOCALE_AUSTRALIA) {
                5014L
            } else if (locale == BaseConstants.LOCALE_NEW_ZEALAND) {
                return 0L
            } else {
                return 0L
            }
        }

        // The keys are stored encrypted and decrypted on demand
        fun getMixpanelAPIKey(locale: String): String? {
            // Uses the same four-way locale comparison as getWelcomeQuestionIdentifier. Each
            // branch has its own ciphertext, IV and salt, and a locale that matches no branch
            // returns before any decoding happens.
            if (locale == BaseConstants.LOCALE_UNITED_KINGDOM) {
                val encrypt = "rGUx71PKqWXELsK1jvbHylBR2gA0/ftlUJmIEaHQKuG6xu95vEiy8j62/C7c0llq"
                val iv = "hANM7CKtaBmPZOMchj753g=="
                val salt = "NsQ60LsPnAWNTAI8FOFVdCySzcrRbOneZReR0EG05VLBO9p6QQ4TvL5+9LqZLJuycTT9nj2IZTOh/bkJrwVuPbkjxlKl494xOPIRzAmDOW+uW1uRWS8wQZG1RZgso5IGSATL1Xun4AeMH1pOIu18lp2b44Qpi/ac0VOAp56fj/KCcwsVBHpLeSCBUtOvfh7eyep34xM76JPCa1gFuUz7Bb6lzYRnYTxttq1CORZuI22eHbLJJrOEh3E9SIY70U/+7ppcv7JgMZNZANEnMX2XP6qAR/sNdkrDX23UrQih9yacVPfm9ct1Epio3Ztebuyh1LLkdmcmsMxkYN+eE9bT7w=="
                // Arguments reach Encryption.decrypt in IV, salt, ciphertext order. Base64.decode
                // throws IllegalArgumentException on malformed input, so a damaged literal fails
                // here, before decrypt runs.
                return Encryption.decrypt(Base64.decode(iv, Base64.NO_WRAP), Base64.decode(salt, Base64.NO_WRAP), Base64.decode(encrypt, Base64.NO_WRAP))
            } else if (locale == BaseConstants.LOCALE_UNITED_STATES) {
                val encrypt = "hWHW3OgPoi/xW+gbR7Gj/xlW7TvySExIcYeCX55ghqNuFlOQ+QfHa3zqMmNFXdmJ"
                val iv = "0dQorARHcIjB7EnUUvOryg=="
                val salt = "AG6h4dpJwE9BNkTZzZ7WLwuiJH5p9ZL0YSN9A7RaH8iZ6LLTRxsYs6AMMPV9QgRk0JFrLMb3aMaKP8h7VNRkbfAN1CT771SqyX6Cpz6eXDIndLj+d/mlKm3k2A1qR/X95L4dGklTsjCa5XfRusULKiSc9rnOAA6OOK0kdZtPDlZHIN1CBLdXW+u4KarEnryYv8hJ4wuaM0qXXKx1t1hb8m3NKb6GbDXS1W5BunpsptB4C/+1VL8R5WSnuUfSBwc7UR3gpubYLjWfZiXTPCpLZZStwrsFeSY7TaArDC6GCfIXFHehL0JhzsNmvaaZ3vt+ztg27Jo822CH44nRbz5CuQ=="
                return Encryption.decrypt(Base64.decode(iv, Base64.NO_WRAP), Base64.decode(salt, Base64.NO_WRAP), Base64.decode(encrypt, Base64.NO_WRAP))
            } else if (locale == BaseConstants.LOCALE_AUSTRALIA) {
                val encrypt = "co/T2Wqw37iaVf+4PSj+RH+G8U0LfQ88yMTcSMWjXiuNz1VYmSHMa7G2ZOXP6PFh"
                val iv = "ZM2wEdduqjxHb98nhfLzww=="
                val salt = "mYp6AV7mJ6ikYU+X4LlY7r4fVfn7n0ELd4ZkZuXDx5n0ePC6+hmZXRLW0i3CPTxahhSYS4cJIJVuFjBZAjGGpSc8//8VxwQiXC9RmktNDO+XI8jumXG7upvf4O0E+1FdeuYWQzVypigMDrHfNmnwqxUqMSoRLfEQTO0RcGICx+8aLvhMMeK7joDx999HoeKmkvSLPFcZXxEAGXQ9u3AfJ9QnT4oZAsggrAUG5AIL6M6GcY3Kdx7iu2pUOGxqOjGQ/xQ0CWK+5mxLZdRcieHgYJTEBa0CTwo91cVzKXhT6HZ41ZUHqlSW+gUKTw3l/TURgjaXfdr9sD+DHDp/uy8xBA=="
                return Encryption.decrypt(Base64.decode(iv, Base64.NO_WRAP), Base64.decode(salt, Base64.NO_WRAP), Base64.decode(encrypt, Base64.NO_WRAP))
            } else if (locale == BaseConstants.LOCALE_NEW_ZEALAND) {
                val encrypt = "vpGrTOjuNMp+h0iLIF7mvKHXNO+inM1tHpBrGyhdOsOZn+M5NvmlJdP8zZ22wZ7e"
                val iv = "mTnrluYo4jPadHEdFSH/Rw=="
                val salt = "8mgBejlEOQrPL5uzU80NsgUy51fu0gRI0LqkUS/Aa4qvFMkXgU0jcGeY7I54SU/H2eTUdBX2mZUfyvdVW6sTBVYV5QUdah/sVrKQxtR58sQ5NrtnEwekKJV+7fQrXiIYYIqbFMvVVsuIq+IUnfiy70FCy9zq+cMDMtRCYGy7kNvG2DWAKbQLU+Yf3TC27BE3SoAA7wgrU16W7FiFxeujw8edAI53k/XdbMxYqHSg1X+sY1WUmouINBD94awilYGzGXEm07BOeQJmsea+xi7t40Yh6Uw2L7oRZ1Fo8kogl1MbOWhud6q86PLZmfOHpWsJFBSWdjdj9GoELw6pHllS4Q=="
                return Encryption.decrypt(Base64.decode(iv, Base64.NO_WRAP), Base64.decode(salt, Base64.NO_WRAP), Base64.decode(encrypt, Base64.NO_WRAP))
            } else {
                // An unknown locale yields null rather than an exception, so callers must handle a
                // missing key.
                return null
            }
        }

        /**
         * This getter has no backing field, so every read decodes and decrypts again and the
         * result is never stored.
         */
        val googleClientId: String get() {
            val encrypt = "vSHTpccPuCM+9GakCxeFDA1ZIX52SKynxKw3cSRhWUVlQDMPDvA9IUxOGE46kn87duCsBz8UAZgi3ayVESOsTN1cqagFOeS2533/Vs+ETWg="
            val iv = "wMNg2fShTr57GaCMV+PIQw=="
            val salt = "Vjxw4HRjTgcwz3nJ61o5KRYkLJzMfIvedwfd7hZZ7m9iorapx/JawxPkDvKGIccqDRckCEiQsqq1Ltn8xcn2A1L6K1MWV+Km8dUfv9QVlim6rXerH2KxdtElEhTgQ/F9m74v1PP4Qb5yQ1tyB4Pf3Q8EzMfNmYPpL2XJgw6g2fV+XiiYG7d8Aks3QT/cHDjhdJLMb15fWQobfxWM4k+sxUuSiPWHe0WMSuFgQYfJbZvJvopPZ1jBOkjEucKVnXDBoi8LhJulZ0XXR9mjBIEkFN9rxGMpW3FW6PSpAcIQyTbhqPrCIWtLLlL/3zKCTaDg2vVVc6DpJ46b9cQwKfPMKA=="
            return Encryption.decrypt(Base64.decode(iv, Base64.NO_WRAP), Base64.decode(salt, Base64.NO_WRAP), Base64.decode(encrypt, Base64.NO_WRAP))
        }
    }
}
