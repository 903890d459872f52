/*
 * Serializable response counts: approved, declined and pending are strings, while
 * responses_required is an Int.
 */
package com.velvavik.model.network.datamapping.community

import kotlinx.serialization.Serializable

@Serializable
data class ResponseStats(
    val approved: String,
    val declined: String,
    val pending: String,
    val responses_required: Int
)
