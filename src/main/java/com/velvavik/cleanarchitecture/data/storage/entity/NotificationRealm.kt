/*
 * Stores one notification as a Realm object, linking question and user by plain numeric ids.
 */
package com.velvavik.cleanarchitecture.data.storage.entity

import io.realm.kotlin.types.RealmObject

class NotificationRealm : RealmObject {
    /**
     * Defaults let Realm build instances without arguments.
     */
    var identifier: String = ""
    var created: Long? = null
    var expiry: Long? = null
    var type: String? = ""
    var questionId: Long = 0
    var title: String? = ""
    var subtitle: String? = ""
    var body: String? = ""
    var seen: Boolean = false
    var userId: Long = 0
}
