package com.velvavik.cleanarchitecture.data.network.mapping.profiling

import com.google.gson.annotations.SerializedName
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain

data class ProfilingQuestionResponse(@SerializedName("id") var id: Int,
                                     @SerializedName("question") var question: String,
                                     @SerializedName("answers") var answers: ProfilingAnswersResponse) {

    fun toDomain(): ProfilingQuestionDomain {

        // The nested answers are mapped too, so an unknown answer type fails here as well.
        return ProfilingQuestionDomain(id, question, answers.toDomain())
    }
}
