/*
 * Holds a profiling question's id, text and answers, with every field reassignable.
 */
package com.velvavik.cleanarchitecture.domain.entities

data class ProfilingQuestionDomain(
    var id: Int,
    var question: String,
    var answers: ProfilingAnswersDomain,
)
