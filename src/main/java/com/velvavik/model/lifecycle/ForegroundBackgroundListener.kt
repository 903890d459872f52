/*
 * Observes a lifecycle owner and, on each pause, sends the grouped-question local notification
 * when the shared flag on LocalPushNotification is set; every other event is ignored.
 */
package com.velvavik.model.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.velvavik.VpmApplication
import com.velvavik.model.notification.LocalPushNotification

class ForegroundBackgroundListener(private val localPushNotification: LocalPushNotification) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // The flag is read at every pause rather than captured at construction, so a
                // change made before a pause takes effect.
                if (LocalPushNotification.sendLocalPushForGroupedQuestion) {
                    localPushNotification.sendGroupedQuestionNotification(VpmApplication.context)
                }
            }
            else -> {
            }
        }
    }
}
