/*
 * Domain form of one profiling answer: a key, its answer type and its option selections.
 */
package com.velvavik.cleanarchitecture.domain.entities

import com.velvavik.cleanarchitecture.data.network.mapping.profiling.ProfilingAnswersResponse

data class ProfilingAnswersDomain (
    var key: String,
    var type: ProfilingAnswerType,
    var selections: List<ProfilingAnswerSelectionDomain>
)
{
    /**
     * Builds the network response, turning the enum into its raw string and converting each
     * selection in list order.
     */
    fun toDto(): ProfilingAnswersResponse {
        return ProfilingAnswersResponse(
            key = key,
            type = type.rawValue,
            selections = selections.map { it.toDto() }
        )
    }
}
