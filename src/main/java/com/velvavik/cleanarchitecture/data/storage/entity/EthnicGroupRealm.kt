package com.velvavik.cleanarchitecture.data.storage.entity

import io.realm.kotlin.types.RealmObject

/**
 * EthnicGroupRealm represents an ethnic group in the Realm database.
 */
class EthnicGroupRealm() : RealmObject {
    /**
     * Defaults let Realm create instances through the empty constructor.
     */
    var ethnicity: String = ""
    var userId: Long = 0
}
