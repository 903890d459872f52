package com.velvavik.cleanarchitecture.data.network.mapping.profiling

import com.google.gson.annotations.SerializedName
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswerSelectionDomain

data class ProfilingAnswerSelectionResponse(@SerializedName("label") var label: String,
                                            @SerializedName("name") var name: String,
                                            @SerializedName("selected") var selected: Boolean) {

    /**
     * Copies label, name and selected unchanged. The domain constructor takes them in this
     * positional order.
     */
    fun toDomain(): ProfilingAnswerSelectionDomain {

        return ProfilingAnswerSelectionDomain(label, name, selected)
    }
}
