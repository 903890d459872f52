/*
 * Realm object holding an access token and a refresh token, both empty by default.
 */
package com.velvavik.cleanarchitecture.data.storage.entity

import io.realm.kotlin.types.RealmObject

class AuthTokenRealm : RealmObject {
    var accessToken: String = ""
    var refreshToken: String = ""
}
