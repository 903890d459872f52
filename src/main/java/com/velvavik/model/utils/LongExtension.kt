/*
 * Converts Unix times in seconds or milliseconds to Date values, yyyy-MM-dd strings or
 * caller-formatted strings, and returns null or an empty string when the conversion throws. It
 * also picks the English ordinal suffix for a day of month.
 */
package com.velvavik.model.utils

import androidx.core.util.Preconditions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Long.getDateFromTimeStamp(): Date? {
    return try {
        Calendar.getInstance().let {
            // The receiver is taken as seconds, so 1700 becomes 1,700,000 ms.
            it.timeInMillis = this * 1000
            it.time
        }
    } catch (exception: Exception) {
        null
    }
}

/**
 * Unlike getDateFromTimeStamp, this treats the receiver as milliseconds already.
 */
fun Long.getDateFromTime(): Date? {
    return try {
        Calendar.getInstance().let {
            it.timeInMillis = this
            it.time
        }
    } catch (exception: Exception) {
        null
    }
}

fun Long.getDateStringFromTimeStamp(): String {
    return try {
        Calendar.getInstance().let {
            it.timeInMillis = this * 1000
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it.time)
        }
    } catch (exception: Exception) {
        ""
    }
}

fun Long.getDateStringFromTimeStampFormatted(simpleDateFormat: SimpleDateFormat): String {
    return try {
        Calendar.getInstance().let {
            it.timeInMillis = this * 1000
            simpleDateFormat.format(it.time)
        }
    } catch (exception: Exception) {
        ""
    }
}

fun Date.getFormattedDate(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    return sdf.format(this)
}

fun String.getDayOfMonthSuffix(n: Int): String {
    // Days outside 1..31 throw IllegalArgumentException instead of getting a suffix.
    Preconditions.checkArgument(n in 1..31, "illegal day of month: $n")
    // 11th, 12th and 13th don't follow the last-digit rule
    if (n in 11..13) {
        return "th"
    }
    // For example, 22 % 10 gives 2 and so "nd", while 24 falls to "th".
    return when (n % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}
