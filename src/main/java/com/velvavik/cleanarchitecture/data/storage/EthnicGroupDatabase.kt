/*
 * Caches EthnicGroup entries per user in a Realm whose schema holds only EthnicGroupRealm,
 * converting with EthnicGroupMapperLocal in both directions. Each call opens and closes its own
 * realm. Reads filter by userId, and writes replace one user's entries in a single transaction.
 */
package com.velvavik.cleanarchitecture.data.storage

import com.velvavik.cleanarchitecture.data.storage.entity.EthnicGroupRealm
import com.velvavik.model.data.mapper.EthnicGroupMapperLocal
import com.velvavik.model.domain.entities.EthnicGroup
import com.velvavik.model.domain.utils.Result
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query

class EthnicGroupDatabase {
    /**
     * Function to return the cached ethnic groups of a user.
     */
    fun getEthnicGroupsForUser(id: Long): Result<List<EthnicGroup>> {
        val mapper = EthnicGroupMapperLocal()
        val config = RealmConfiguration.Builder(setOf(EthnicGroupRealm::class)).build()
        val realm = Realm.open(config)
        try {
            val requestObject =
                realm.query<EthnicGroupRealm>(
                    "userId == \$0",
                    id
                ).find()

            // An empty result becomes Failure, so callers see "nothing cached" as an error rather
            // than an empty list.
            if (requestObject.count() > 0) {
                val ethnicGroups = mutableListOf<EthnicGroup>()
                requestObject.forEach {
                    ethnicGroups.add(mapper.transform(it))
                }
                return Result.Success(ethnicGroups)
            }
            return Result.Failure(Error("No ethnic groups not found"))
        } finally {
            realm.close()
        }
    }

    /**
     * Function to replace the stored ethnic groups of the user of the first entry.
     */
    fun insertOrUpdateEthnicGroups(ethnicGroup: ArrayList<EthnicGroup>) {
        val mapper = EthnicGroupMapperLocal()
        val config = RealmConfiguration.Builder(setOf(EthnicGroupRealm::class)).build()
        val realm = Realm.open(config)
        realm.writeBlocking {
            // The userId comes from the first element only, so an empty list throws
            // IndexOutOfBoundsException before anything is deleted. For example, entries with
            // userIds 5, 5 and 7 delete only user 5's old rows, then add three rows, leaving any
            // older rows for user 7 in place.
            val deletedObjects = query<EthnicGroupRealm>(
                "TRUEPREDICATE"
            ).query(
                "userId == \$0",
                ethnicGroup[0].userId
            ).find()
            delete(deletedObjects)
            ethnicGroup.forEach {
                copyToRealm(
                    mapper.transformToRepository(it).apply {
                        ethnicity = it.ethnicity
                        userId = it.userId
                    }
                )
            }
        }
        realm.close()
    }
}
