/*
 * Two outcomes for an active-question check: upload a response, or nothing.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response

enum class ActiveQuestionResult {
    UploadResponse,
    None

}
