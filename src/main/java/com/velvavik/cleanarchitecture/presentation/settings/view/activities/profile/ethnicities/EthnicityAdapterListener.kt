/*
 * Lets the adapter report each checkbox change and the call-to-action tap to its host.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities

interface EthnicityAdapterListener {
    fun onEthnicityOptionTapped(option: String, selected: Boolean, index: Int)
    fun onPrimaryCTATapped()
}
