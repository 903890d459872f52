/*
 * Contract for saving, listing, counting, updating and deleting NotificationDomain items, each
 * call reporting through a Flow of BaseResult.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.model.notification.PushNotificationType
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    suspend fun saveNotification(notification: NotificationDomain): Flow<BaseResult<Boolean, Exception>>

    /**
     * type and seen are nullable, so callers may leave them unset.
     */
    suspend fun fetchNotifications(limit: Int, offset: Int, type: PushNotificationType?, seen: Boolean?): Flow<BaseResult<List<NotificationDomain>, Exception>>

    /**
     * Takes a String identifier rather than a whole NotificationDomain, unlike saveNotification
     * and updateNotification.
     */
    suspend fun deleteNotification(identifier: String): Flow<BaseResult<Boolean, Exception>>

    suspend fun updateNotification(notification: NotificationDomain): Flow<BaseResult<Boolean, Exception>>

    /**
     * Here type is required while seen stays nullable, unlike fetchNotifications where both may be
     * null.
     */
    suspend fun getNotificationsCount(type: PushNotificationType, seen: Boolean?): Flow<BaseResult<Int, Exception>>

}
