package com.velvavik.model.extensions

import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date

val Int.week: Period
    get() = Period(Calendar.WEEK_OF_MONTH, this)

val Int.hour: Period
    get() = Period(Calendar.HOUR_OF_DAY, this)

operator fun Date.minus(duration: Period): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Adds the negated value, so date minus 2.hour moves HOUR_OF_DAY back two hours.
    calendar.add(duration.period, -duration.value)
    return calendar.time
}

/**
 * The receiver is milliseconds since the epoch. Gives the time since then in words, to the
 * minute, for example "5 minutes ago" or "2 days ago".
 */
fun Long.toTimeAgo(): String {
    return DateUtils.getRelativeTimeSpanString(this, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
