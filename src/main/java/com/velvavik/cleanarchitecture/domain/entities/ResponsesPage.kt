/*
 * Wraps one page of responses; as a data class, equality compares the list.
 */
package com.velvavik.cleanarchitecture.domain.entities

data class ResponsesPage (
        var response: List<ResponseDomain>
)
