package com.velvavik.model.firebase

import com.google.gson.annotations.SerializedName

/**
 * Gson model holding a list of gender options under key options.
 */
data class GenderOptions(@SerializedName("options") var options: List<String>? = null)
