/*
 * Pairs a question id with its order position, as a data class.
 */
package com.velvavik.cleanarchitecture.domain.entities

data class QuestionGroupDomain (
        var questionId : Int,
        var order : Int
)
