/*
 * One adapter row. type chooses its view holder, data holds its text, and selected and selectable
 * set the checkbox's state.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities

class EthnicityItem(var type: Int, var data: String? = null, val selected: Boolean = false, val selectable: Boolean = true) {

    companion object {
        const val TYPE_TEXT_TITLE = 0
        const val TYPE_TEXT_BODY = 1
        const val TYPE_RADIO = 2 // not used
        const val TYPE_CHECKBOX = 3
        const val TYPE_CTA = 4
    }
}
