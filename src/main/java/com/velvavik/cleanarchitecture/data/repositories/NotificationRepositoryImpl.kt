/*
 * Wraps NotificationDatabase calls in cold flows that each emit one BaseResult, turning database
 * errors into RepositoryException and passing successful data through. Fetch and count check the
 * database result. Save, update and delete emit Success(true) once the database call returns and
 * read no result. Update goes through the same saveNotification call as save, so an updated
 * notification is written the same way as a new one.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.storage.NotificationDatabase
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository
import com.velvavik.model.notification.PushNotificationType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationRepositoryImpl @Inject constructor(private val notificationDatabase: NotificationDatabase) :
    NotificationRepository {

    override suspend fun fetchNotifications(
        limit: Int,
        offset: Int,
        type: PushNotificationType?,
        seen: Boolean?
    ): Flow<BaseResult<List<NotificationDomain>, Exception>> = flow {
        val response = notificationDatabase.getNotifications(seen)
        when (response) {
            is BaseResult.Error -> {
                println("NOTIFICATIONS_TAG: ${response.rawResponse}")
                // The database's raw error text becomes the exception message, so callers receive
                // database failures as ordinary Exceptions.
                emit(BaseResult.Error(RepositoryException(response.rawResponse)))
            }
            is BaseResult.Success -> {
                println("NOTIFICATIONS_TAG:fetchNotifications:success: ${response.data}")
                emit(BaseResult.Success(response.data))
            }
        }
    }

    override suspend fun getNotificationsCount(
        type: PushNotificationType,
        seen: Boolean?
    ): Flow<BaseResult<Int, Exception>> = flow {
        // The type is passed to the database as its rawValue, not as the enum.
        val response = notificationDatabase.getNotificationsCount(type.rawValue, seen)
        when (response) {
            is BaseResult.Error -> {
                emit(BaseResult.Error(RepositoryException(response.rawResponse)))
            }
            is BaseResult.Success -> {
                emit(BaseResult.Success(response.data))
            }
        }
    }

    override suspend fun saveNotification(notification: NotificationDomain): Flow<BaseResult<Boolean, Exception>> = flow {
        // Nothing here catches errors, so an exception thrown by saveNotification reaches the
        // collector of the flow instead of becoming a BaseResult.Error.
        notificationDatabase.saveNotification(notification)
        emit(BaseResult.Success(true))
    }

    override suspend fun updateNotification(notification: NotificationDomain): Flow<BaseResult<Boolean, Exception>> = flow {
        println("HERE: ${notification.seen}")
        notificationDatabase.saveNotification(notification)
        emit(BaseResult.Success(true))
    }

    override suspend fun deleteNotification(identifier: String): Flow<BaseResult<Boolean, Exception>> = flow {
        notificationDatabase.deleteNotification(identifier)
        emit(BaseResult.Success(true))
    }
}
