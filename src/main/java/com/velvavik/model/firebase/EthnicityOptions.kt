package com.velvavik.model.firebase

import com.google.gson.annotations.SerializedName

/**
 * Gson model whose options list comes from the JSON key ethnicities.
 */
data class EthnicityOptions(@SerializedName("ethnicities") var options: List<String>? = null)
