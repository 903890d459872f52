@file:JvmName("DateExtensionKt")

package com.velvavik.model.extensions

import java.util.Calendar
import java.util.Date

val calendar: Calendar by lazy {
    Calendar.getInstance()
}

val Int.week: Period
    get() = Period(Calendar.WEEK_OF_MONTH, this)

val Int.hour: Period
    get() = Period(Calendar.HOUR_OF_DAY, this)

operator fun Date.minus(duration: Period): Date {
    calendar.time = this
    // Adds the negated value, so date minus 2.hour moves HOUR_OF_DAY back two hours.
    calendar.add(duration.period, -duration.value)
    return calendar.time
}
