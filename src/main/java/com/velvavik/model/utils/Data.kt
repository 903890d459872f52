/*
 * Pairs a request's Status with its optional result data and error.
 */
package com.velvavik.model.utils

data class Data<RequestData>(
        var responseType: Status,
        var data: RequestData? = null,
        var error: Error? = null
)
