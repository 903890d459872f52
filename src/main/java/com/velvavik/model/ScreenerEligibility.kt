/*
 * The two possible outcomes of a screener check: qualified or disqualified.
 */
package com.velvavik.model

enum class ScreenerEligibility {
    Qualified,
    Disqualified
}
