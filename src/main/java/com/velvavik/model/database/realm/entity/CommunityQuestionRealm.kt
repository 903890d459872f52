package com.velvavik.model.database.realm.entity

import io.realm.kotlin.types.RealmObject

/**
 * A stored community question. Realm needs a no-argument constructor, so every field carries a
 * default value; active and created are Date.time values (milliseconds), null when unknown.
 */
class CommunityQuestionRealm : RealmObject {
    var id: Int = 0
    var identifier: String = ""
    var active: Long? = null
    var created: Long? = null
    var questionInfo: String = ""
    var icon: String = ""
    var question: String = ""
    var questionType: String = ""
    var responsesCount: Int = 0
}
