/*
 * Reads and writes notification records in a local Realm database, converting between
 * NotificationRealm objects and NotificationDomain. Each method builds a configuration with only
 * the NotificationRealm schema, opens its own Realm, and closes it before returning, so no Realm
 * instance is shared between calls. Reads return BaseResult.Success, with an empty list when
 * nothing matches. Writes run inside writeBlocking transactions and match records by identifier.
 */
package com.velvavik.cleanarchitecture.data.storage

import com.velvavik.cleanarchitecture.data.storage.entity.NotificationRealm
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.model.extensions.week
import com.velvavik.model.extensions.minus
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import java.util.Calendar
import java.util.Date

class NotificationDatabase {

    fun getNotifications(seen: Boolean?): BaseResult<List<NotificationDomain>, Error> {
        // Only notifications created within the last two weeks are returned
        val newestDate =
            Date(Calendar.getInstance().timeInMillis) - 2.week

        val config =
            RealmConfiguration.Builder(schema = setOf(NotificationRealm::class))

        val realm: Realm = Realm.open(config.build())
        val queryResult =
            realm.query<NotificationRealm>(query = "TRUEPREDICATE", args = emptyArray())
        // Keeps records whose created value is later than the cutoff's time in milliseconds,
        // sorted newest first.
        var list = queryResult.query("created > $0", newestDate.time)
            .sort(property = "created", Sort.DESCENDING).find()
        // When seen is given, the list is rebuilt with the same time window and order plus a seen
        // filter, so seen = false yields only unseen notifications from that window. When seen is
        // null, the list is left unfiltered.
        seen?.let {
            list = realm.query<NotificationRealm>(query = "TRUEPREDICATE", args = emptyArray())
                .query("created > $0", newestDate.time)
                .query("seen == $0", it).sort(property = "created", Sort.DESCENDING).find()
        }

        // Each result is mapped to a domain object before realm.close below, because the query
        // results are read from this open Realm.
        val result: BaseResult<List<NotificationDomain>, Error> = if (list.isNotEmpty() == true) {
            val notificationDomainList = mutableListOf<NotificationDomain>()
            list?.forEach { notification: NotificationRealm ->
                val notificationDomain = NotificationDomain.mapFromRealm(notification)
                notificationDomainList.add(notificationDomain)
            }

            BaseResult.Success(notificationDomainList)
        } else BaseResult.Success(listOf())
        realm.close()
        return result
    }

    /**
     * Counts the stored notifications of the type, with no two-week window, unlike
     * getNotifications; a non-null seen also filters on it.
     */
    fun getNotificationsCount(type: String, seen: Boolean?): BaseResult<Int, Error> {
        val config =
            RealmConfiguration.Builder(schema = setOf(NotificationRealm::class))

        val realm: Realm = Realm.open(config.build())

        var query = realm.query<NotificationRealm>("type == $0", type)
        seen?.let { query = query.query("seen == $0", it) }
        val result = query.find()
        // The count comes from the size of the fully fetched result list.
        val count = result.size
        realm.close()
        return BaseResult.Success(count)
    }

    fun saveNotification(notificationDomain: NotificationDomain) {
        val config =
            RealmConfiguration.Builder(schema = setOf(NotificationRealm::class))

        val realm: Realm = Realm.open(config.build())
        // The lookup and the insert or update run in one write transaction, so the object found by
        // identifier is the live one that gets edited.
        realm.writeBlocking {
            val notification =
                query<NotificationRealm>(
                    "identifier = $0",
                    notificationDomain.identifier
                ).first()
                    .find()
            // If no record has this identifier, a new object is copied into the Realm. Otherwise
            // the existing object is overwritten in place, so this method never adds a second
            // record for the same identifier.
            if (notification == null) {
                this.copyToRealm(
                    NotificationRealm().apply {
                        this.identifier = notificationDomain.identifier
                        this.created = notificationDomain.created
                        this.type = notificationDomain.type
                        this.questionId = notificationDomain.questionId
                        this.title = notificationDomain.title
                        this.subtitle = notificationDomain.subtitle
                        this.body = notificationDomain.body
                        this.seen = notificationDomain.seen
                        // userId is always stored as 0, whatever the domain object carries.
                        this.userId = 0L
                    })
            } else {
                notification.apply {
                    this.identifier = notificationDomain.identifier
                    this.created = notificationDomain.created
                    this.type = notificationDomain.type
                    this.questionId = notificationDomain.questionId
                    this.title = notificationDomain.title
                    this.subtitle = notificationDomain.subtitle
                    this.body = notificationDomain.body
                    this.seen = notificationDomain.seen
                    this.userId = 0L
                }
            }
        }
        realm.close()
    }

    fun deleteNotification(notificationId: String) {
        val config =
            RealmConfiguration.Builder(schema = setOf(NotificationRealm::class))

        val realm: Realm = Realm.open(config.build())
        realm.writeBlocking {
            // Removes every record with this identifier; if none match, nothing is deleted.
            delete(query<NotificationRealm>("identifier = $0", notificationId).find())
        }
        realm.close()
    }

    fun updateNotification(notificationDomain: NotificationDomain) {
        return
    }
}
