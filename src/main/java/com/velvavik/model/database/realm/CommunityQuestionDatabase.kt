/*
 * Reads and writes community questions in a local Realm store whose schema holds only
 * CommunityQuestionRealm. Each method builds its own configuration, opens a Realm, works on it and
 * closes it, so no Realm handle is kept between calls.
 */
package com.velvavik.model.database.realm

import com.velvavik.model.data.mapper.CommunityQuestionMapperLocal
import com.velvavik.model.database.realm.entity.CommunityQuestionRealm
import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.domain.utils.Result
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query

class CommunityQuestionDatabase {
    /**
     * Returns Success with the first stored object whose id matches, mapped to the domain type, or
     * Failure with a not-found error when none matches; the finally block closes the Realm whether
     * the query returns or throws.
     */
    fun getCommunityQuestionById(id: Int): Result<CommunityQuestion> {
        val mapper = CommunityQuestionMapperLocal()

        val config = RealmConfiguration
            .Builder(schema = setOf(CommunityQuestionRealm::class))
            .build()

        val realm = Realm.open(config)
        try {
            val realmObject = realm.query<CommunityQuestionRealm>("id == $0", id).find()

            if (realmObject.isNotEmpty())
                // The mapping runs before the finally block closes the Realm, so the domain object
                // is built while the stored object can still be read.
                return Result.Success( mapper.transform(realmObject[0]))
            return Result.Failure(Error("Question not found"))
        } finally {
            realm.close()
        }
    }

    fun insertOrUpdateCommunityQuestion(communityQuestion: CommunityQuestion) {
        val mapper = CommunityQuestionMapperLocal()

        val config = RealmConfiguration.Builder(
            schema = setOf(CommunityQuestionRealm::class))
            .build()

        val realm: Realm = Realm.open(config)


        realm.writeBlocking {
            // Looks up at most one stored object with the same id inside the write transaction;
            // first().find() gives null when nothing matches, which selects the insert branch.
            val questionRealmObject = this
                .query<CommunityQuestionRealm>()
                .query("id == $0 LIMIT(1)", communityQuestion.id)
                .first()
                .find()

            if (questionRealmObject != null) {
                questionRealmObject.apply {
                    identifier = communityQuestion.identifier
                    // Dates are stored through their time property, and a null date is stored as
                    // null.
                    active = communityQuestion.active?.time
                    created = communityQuestion.created?.time
                    questionInfo = communityQuestion.questionInfo
                    icon = communityQuestion.icon
                    question = communityQuestion.question
                    questionType = communityQuestion.questionType
                    responsesCount = communityQuestion.responsesCount
                }
            } else {
                this.copyToRealm(
                    mapper
                    .transformToRepository(communityQuestion).apply {
                        // The id is set explicitly so that the inserted object carries the key the
                        // lookup above matches on.
                        id = communityQuestion.id
                        identifier = communityQuestion.identifier
                        active = communityQuestion.active?.time
                        created = communityQuestion.created?.time
                        questionInfo = communityQuestion.questionInfo
                        icon = communityQuestion.icon
                        question = communityQuestion.question
                        questionType = communityQuestion.questionType
                        responsesCount = communityQuestion.responsesCount
                    }
                )
            }
        }
        realm.close()
    }
}
