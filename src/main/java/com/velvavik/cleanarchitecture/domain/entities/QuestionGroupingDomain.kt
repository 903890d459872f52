/*
 * Links a question to a group with a sort order; every field defaults to zero.
 */
package com.velvavik.cleanarchitecture.domain.entities

class QuestionGroupingDomain(
    var questionId: Long = 0,
    var groupId: Long = 0,
    var sortOrder: Int = 0,
)
