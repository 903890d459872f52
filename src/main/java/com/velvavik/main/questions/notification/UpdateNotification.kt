/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.velvavik.main.questions.notification

class UpdateNotification {
    companion object
}
