/*
 * Stores a single access and refresh token pair in a local Realm whose schema holds only
 * AuthTokenRealm. Each method builds the same configuration, opens the realm, runs one query or
 * write, and closes it, so no Realm instance is shared between calls. Readers take the first
 * object returned by an unfiltered query. The insert methods update that object if it exists and
 * create one otherwise, so repeated inserts keep one record. deleteAuthToken removes every stored
 * token.
 */
package com.velvavik.cleanarchitecture.data.storage

import android.util.Log
import com.velvavik.cleanarchitecture.data.network.mapping.token.TokenResponse
import com.velvavik.cleanarchitecture.data.storage.entity.AuthTokenRealm
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query

class AuthTokenDatabase {
    /**
     * Function to return the cached token.
     */
    fun getAuthToken(): BaseResult<TokenResponse, Error> {
        // The builder has no name set, so every method here opens the same default realm file with
        // the same schema.
        val config = RealmConfiguration.Builder(setOf(AuthTokenRealm::class)).build()
        val realm = Realm.open(config)
        try {
            val requestObject =
                realm.query<AuthTokenRealm>(
                    "TRUEPREDICATE"
                ).find()

            // When nothing is stored the caller gets Error rather than a null payload. When there
            // are several rows, index 0 is used.
            if (requestObject.count() > 0) {
                return BaseResult.Success(TokenResponse.mapFromRealm(requestObject[0]))
            }
            return BaseResult.Error(Error("Token not found"))
        } finally {
            // The close is in finally, so the realm is released even when mapping the result
            // throws.
            realm.close()
        }
    }

    fun getAccessToken(): String {
        val config = RealmConfiguration.Builder(setOf(AuthTokenRealm::class)).build()
        val realm = Realm.open(config)
        try {
            val requestObject =
                realm.query<AuthTokenRealm>(
                    "TRUEPREDICATE"
                ).find()
            if (requestObject.count() > 0) {
                return requestObject[0].accessToken
            }
            // An empty string is returned when no token is stored.
            return ""
        } finally {
            realm.close()
        }
    }

    fun getRefreshToken(): String {
        val config = RealmConfiguration.Builder(setOf(AuthTokenRealm::class)).build()
        val realm = Realm.open(config)
        try {
            val requestObject =
                realm.query<AuthTokenRealm>(
                    "TRUEPREDICATE"
                ).find()
            if (requestObject.count() > 0) {
                return requestObject[0].refreshToken
            }
            // An empty string marks absence here too, matching getAccessToken.
            return ""
        } finally {
            realm.close()
        }
    }

    /**
     * Function to insert or update the stored token.
     */
    fun insertAuthToken(tokenResponse: TokenResponse) {
        val config = RealmConfiguration.Builder(setOf(AuthTokenRealm::class)).build()
        val realm = Realm.open(config)
        // writeBlocking runs the lookup and the create-or-update in one transaction on the calling
        // thread.
        realm.writeBlocking {
            val token =
                this.query<AuthTokenRealm>(
                    "TRUEPREDICATE"
                ).first().find()
            if (token == null) {
                copyToRealm(
                    AuthTokenRealm().apply {
                        accessToken = tokenResponse.accessToken
                        refreshToken = tokenResponse.refreshToken
                    }
                )
               Log.d("TOKEN_TAG","Create Token")
            } else {
                // Setting fields on the managed object inside the write block persists them, with
                // no extra copy.
                token.accessToken = tokenResponse.accessToken
                token.refreshToken = tokenResponse.refreshToken
                Log.d("TOKEN_TAG","Update Token")
            }
        }
        realm.close()
    }

    /**
     * Performs the same upsert as the overload above, but from two raw strings instead of a
     * TokenResponse.
     */
    fun insertAuthToken(access:String, refresh: String) {
        val config = RealmConfiguration.Builder(setOf(AuthTokenRealm::class)).build()
        val realm = Realm.open(config)
        realm.writeBlocking {
            val token =
                this.query<AuthTokenRealm>(
                    "TRUEPREDICATE"
                ).first().find()
            if (token == null) {
                copyToRealm(
                    AuthTokenRealm().apply {
                        accessToken = access
                        refreshToken = refresh
                    }
                )
                Log.d("TOKEN_TAG","Create Token")
            } else {
                token.accessToken = access
                token.refreshToken = refresh
                Log.d("TOKEN_TAG","Update Token")
            }
        }
        realm.close()
    }

    fun deleteAuthToken() {
        val config = RealmConfiguration.Builder(setOf(AuthTokenRealm::class)).build()
        val realm = Realm.open(config)
        realm.writeBlocking {
            // Removes all rows. Afterwards getAuthToken returns Error and the string getters
            // return empty.
            delete(query<AuthTokenRealm>("TRUEPREDICATE").find())
        }
        realm.close()
    }
}
