/*
 * Holds the mutable tick and enabled state for one ethnicity, shared by the activity and adapter.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities

class EthnicityOption(val ethnicity: String, var selected: Boolean, var selectable: Boolean)
