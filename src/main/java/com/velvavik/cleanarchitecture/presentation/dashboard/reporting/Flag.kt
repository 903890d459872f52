/*
 * Holds one report entry: its kind, display text and numeric code.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting

class Flag(
    var type: FlagType = FlagType.Reason,
    var reason: String = "",
    var reasonCode:Long = 0
)
