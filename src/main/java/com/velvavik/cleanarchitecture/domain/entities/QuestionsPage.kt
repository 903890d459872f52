/*
 * Wraps one page of questions as a list of QuestionDomain.
 */
package com.velvavik.cleanarchitecture.domain.entities

class QuestionsPage(var questions: List<QuestionDomain>)
