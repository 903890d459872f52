/*
 * Names which step is in progress, carried by IsLoading; None marks no loading step.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response

enum class ResponseLoading {

    GettingQuestion,
    GettingResponse,
    CheckingActive,
    GettingPreSignedUrl,
    UploadingResponse,
    FinishedUploadingResponse,
    GettingShareLink,
    None

}
