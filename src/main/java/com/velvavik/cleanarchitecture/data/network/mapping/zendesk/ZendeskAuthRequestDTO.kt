/*
 * Carries the scope, email and external identifier for a Zendesk auth request, which Gson writes
 * under the JSON keys scope, email and external_id.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.zendesk

import com.google.gson.annotations.SerializedName

data class ZendeskAuthRequestDTO(
        @SerializedName("scope")    var scope : String,
        @SerializedName("email")    var email : String,
        @SerializedName("external_id") var externalId : String)
