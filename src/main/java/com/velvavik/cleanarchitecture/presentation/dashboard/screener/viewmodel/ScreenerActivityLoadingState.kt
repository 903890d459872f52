/*
 * Names which screener operation is running, with None meaning idle.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel

enum class ScreenerActivityLoadingState {
    Fetching,
    Submitting,
    Updating,
    GettingNextScreener,
    None
}
