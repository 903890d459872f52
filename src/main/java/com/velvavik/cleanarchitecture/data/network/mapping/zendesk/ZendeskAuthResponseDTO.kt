/*
 * Holds the single JWT string that Gson reads from the JSON key jwt.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.zendesk

import com.google.gson.annotations.SerializedName

data class ZendeskAuthResponseDTO(
        @SerializedName("jwt")    var jwt : String)
