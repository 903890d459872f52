/*
 * Two kinds of Flag entry; a new Flag defaults to Reason.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting

enum class FlagType {
    Section,
    Reason
}
