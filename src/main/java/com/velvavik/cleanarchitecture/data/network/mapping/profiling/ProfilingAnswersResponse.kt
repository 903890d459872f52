package com.velvavik.cleanarchitecture.data.network.mapping.profiling

import com.google.gson.annotations.SerializedName
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswerType
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswersDomain

data class ProfilingAnswersResponse(@SerializedName("key") var key: String,
                                    @SerializedName("type") var type: String,
                                    @SerializedName("selections") var selections: List<ProfilingAnswerSelectionResponse>) {

    fun toDomain(): ProfilingAnswersDomain {

        // If fromString returns null for the received type string, !! throws a
        // NullPointerException and the conversion stops.
        return ProfilingAnswersDomain(key, ProfilingAnswerType.fromString(type)!!, selections.map { it.toDomain() })
    }
}
