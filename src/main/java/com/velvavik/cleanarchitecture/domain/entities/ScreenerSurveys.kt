/*
 * Wraps a list of screener questions, each held as a QuestionDomain.
 */
package com.velvavik.cleanarchitecture.domain.entities

class ScreenerSurveys(
        var screeners: List<QuestionDomain>
)
