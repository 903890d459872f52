/*
 * Drives the notifications screen by running each request in its own viewModelScope coroutine,
 * collecting the Flow from one use case, and writing the events as NotificationsActivityState
 * values into one shared state flow. Fetch, save and delete set loading when collection starts.
 * Each result or thrown exception clears loading again, and a thrown exception then becomes a
 * ShowToast state carrying its message. Only fetch and update publish their data. Save and delete
 * results end as IsLoading(false) and are only printed. Requests can run at the same time, and
 * since all of them write the same state, the last write is what the screen observes.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.usecases.notifications.DeleteNotificationUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.UpdateNotificationUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class NotificationsViewModel @Inject constructor(
    private val fetchNotificationsUseCase: FetchNotificationsUseCase,
    private val saveNotificationUseCase: SaveNotificationUseCase,
    private val updateNotificationUseCase: UpdateNotificationUseCase,
    private val deleteNotificationUseCase: DeleteNotificationUseCase
): ViewModel()
{
    /**
     * Single holder for every screen state, starting at Init. Each write replaces the previous
     * value, so a collector that is slow to read may only see the latest state and skip states
     * written in between.
     */
    private val state: MutableStateFlow<NotificationsActivityState> = MutableStateFlow(NotificationsActivityState.Init)
    /**
     * Read-only view of the same flow, so the screen can observe states without assigning them.
     */
    val mState: StateFlow<NotificationsActivityState>
        get() = state

    /**
     * A null seen is forwarded unchanged to the use case.
     */
    fun requestNotifications(seen: Boolean? = null) {
        viewModelScope.launch {
            // page size 20, starting at 0
            fetchNotificationsUseCase.execute(
                20,
                0,
                null,
                seen
            ).onStart {
                setLoading()
            }.catch {
                hideLoading()
                // When the exception has no message, toString on the null gives the text "null".
                // ShowToast is written after IsLoading(false), so the toast is the state that
                // remains.
                showToast(it.message.toString())
            }.collect { result ->
                hideLoading()
                // Loading was already cleared above. The list or the error becomes the final state.
                when (result) {
                    is BaseResult.Success -> {
                        println("NOTIFICATIONS_TAG:Seen Count: ${result.data.map { it.seen }.size}")
                        // The whole received list becomes the state, replacing the
                        // IsLoading(false) written just before.
                        state.value = NotificationsActivityState.ReceivedNotifications(result.data)
                    }
                    is BaseResult.Error -> {
                        println("NOTIFICATIONS_TAG:FETCH_ERROR")
                        // The raw response is passed on as-is, so the screen decides how to
                        // present a failed fetch.
                        state.value = NotificationsActivityState.ReceiveError(result.rawResponse)
                    }
                }
            }
        }
    }

    fun saveNotification(notificationDomain: NotificationDomain) {
        viewModelScope.launch {
            saveNotificationUseCase.execute(notificationDomain)
                .onStart {
                    setLoading()
                }.catch {
                    hideLoading()
                    println("NOTIFICATIONS_TAG:SAVE_ERROR: ${it.message}")
                    showToast(it.message.toString())
                }.collect { result ->
                    hideLoading()
                    // Neither branch writes state, so after a save the screen is left at
                    // IsLoading(false).
                    when (result) {
                        is BaseResult.Success -> {
                            println("NOTIFICATIONS_TAG:SAVE_SUCCESS")
                        }
                        is BaseResult.Error -> {
                            println("NOTIFICATIONS_TAG:SAVE_ERROR ${result.rawResponse}")
                        }
                    }
                }
        }
    }

    fun updateNotification(notificationDomain: NotificationDomain) {
        viewModelScope.launch {
            // No onStart step here, so loading is never shown for an update, although it is still
            // cleared on each result.
            updateNotificationUseCase.execute(notificationDomain)
                .catch {
                    hideLoading()
                    println("NOTIFICATIONS_TAG:UPDATE_ERROR: ${it.message}")
                    showToast(it.message.toString())
                }.collect { result ->
                    hideLoading()
                    when (result) {
                        is BaseResult.Success -> {
                            println("NOTIFICATIONS_TAG:UPDATE_SUCCESS")
                            // Only a successful update publishes data, so an Error result leaves
                            // IsLoading(false) as the final state.
                            state.value = NotificationsActivityState.UpdatedNotification(result.data )
                        }
                        is BaseResult.Error -> {
                            println("NOTIFICATIONS_TAG:UPDATE_ERROR ${result.rawResponse}")
                        }
                    }
                }
        }
    }

    fun deleteNotification(identifier: String) {
        viewModelScope.launch {
            deleteNotificationUseCase.execute(identifier)
                .onStart {
                    setLoading()
                }.catch {
                    hideLoading()
                    println("NOTIFICATIONS_TAG:DELETE_ERROR: ${it.message}")
                    showToast(it.message.toString())
                }.collect { result ->
                    hideLoading()
                    // As with save, the outcome is only printed. The screen is not told the item
                    // was removed, and an Error also ends at IsLoading(false).
                    when (result) {
                        is BaseResult.Success -> {
                            println("NOTIFICATIONS_TAG:DELETE_SUCCESS")
                        }
                        is BaseResult.Error -> {
                            println("NOTIFICATIONS_TAG:DELETE_ERROR ${result.rawResponse}")
                        }
                    }
                }
        }
    }

    /**
     * Loading is a state value like any other, so setting it replaces whatever list or toast was
     * showing before.
     */
    private fun setLoading() {
        state.value = NotificationsActivityState.IsLoading(true)
    }

    private fun hideLoading() {
        state.value = NotificationsActivityState.IsLoading(false)
    }

    private fun showToast(message: String) {
        state.value = NotificationsActivityState.ShowToast(message)
    }

}
