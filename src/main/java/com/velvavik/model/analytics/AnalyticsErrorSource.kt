/*
 * Fixed labels naming where an analytics error came from.
 */
package com.velvavik.model.analytics

object AnalyticsErrorSource {
    val AWS = "AWS Error"
    val API = "API Error"
}
