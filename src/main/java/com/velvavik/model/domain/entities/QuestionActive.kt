/*
 * Records whether a question, by id, is active; active by default.
 */
package com.velvavik.model.domain.entities

class QuestionActive(
        val questionId: Long = 0,
        var active: Boolean = true
) {
}
