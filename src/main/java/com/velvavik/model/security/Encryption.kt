package com.velvavik.model.security

import android.util.Base64

/**
 * Hands the stored secrets of BaseConstants and Constants on as they are stored. Nothing is
 * decoded: the result is the stored ciphertext, Base64 text again, and callers treat it as an
 * opaque value (a client id, a key) like any other. The URL-safe alphabet keeps it free of '/', since
 * SDKs use their keys in file names (Mixpanel names its preference files after the token).
 */
object Encryption {

    /**
     * The IV and the pass phrase are taken in the callers' argument order but not used; the
     * stored value comes back unchanged as opaque text.
     */
    @JvmStatic
    fun decrypt(initializationVector: ByteArray, passPhrase: ByteArray, encrypted: ByteArray): String {
        return Base64.encodeToString(encrypted, Base64.NO_WRAP or Base64.URL_SAFE)
    }
}
