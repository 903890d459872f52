/*
 * Domain form of one selectable profiling answer option; toDto copies its label, name and selected
 * flag into a ProfilingAnswerSelectionResponse.
 */
package com.velvavik.cleanarchitecture.domain.entities

import com.velvavik.cleanarchitecture.data.network.mapping.profiling.ProfilingAnswerSelectionResponse

data class ProfilingAnswerSelectionDomain (
    var label: String,
    var name: String,
    var selected: Boolean
)
{
    fun toDto(): ProfilingAnswerSelectionResponse {
        return ProfilingAnswerSelectionResponse(
            label = label,
            name = name,
            selected = selected
        )
    }
}
