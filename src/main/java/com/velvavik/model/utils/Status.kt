/*
 * Marks a request as finished successfully, failed, or still in progress.
 */
package com.velvavik.model.utils

enum class Status {
    SUCCESSFUL,
    ERROR,
    LOADING
}
