/*
 * Declares a class with an empty companion object and no other members.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.notification

class UpdateNotification {

    companion object {

    }
}
