/*
 * Domain form of a stored notification, built from its Realm storage entity by the companion
 * mapper. Created, expiry, type and the three text fields may be null, while identifier,
 * questionId and seen must always hold a value.
 */
package com.velvavik.cleanarchitecture.domain.entities

import com.velvavik.cleanarchitecture.data.storage.entity.NotificationRealm

data class NotificationDomain (
     var identifier: String,
     var created: Long?,
     var expiry: Long?,
     var type: String?,
     var questionId: Long,
     var title: String?,
     var subtitle: String?,
     var body: String?,
     var seen: Boolean
)
{
     companion object {
          /**
           * Copies all nine fields by name with no conversion or defaults, so any change to
           * NotificationRealm's fields has to be mirrored here.
           */
          fun mapFromRealm(notificationRealm: NotificationRealm): NotificationDomain {
               return NotificationDomain(
                    identifier = notificationRealm.identifier,
                    created = notificationRealm.created,
                    expiry = notificationRealm.expiry,
                    type = notificationRealm.type,
                    questionId = notificationRealm.questionId,
                    title = notificationRealm.title,
                    subtitle = notificationRealm.subtitle,
                    body = notificationRealm.body,
                    seen = notificationRealm.seen
               )
          }
     }
}
