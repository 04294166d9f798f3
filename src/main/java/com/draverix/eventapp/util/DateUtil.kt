/*
 * Converts epoch timestamps into Calendar objects and formatted date strings; the second-based
 * helpers multiply by 1000 and delegate to the millisecond versions.
 */
package com.draverix.eventapp.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun calendarFromTimestampMillis(millis: Long): Calendar {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    return calendar
}

fun calendarFromTimestampSeconds(seconds: Long): Calendar =
    calendarFromTimestampMillis(seconds * 1000)

fun formatTimestamp(secs: Long, format: String) =
    formatDate(Date(secs * 1000), format)

/**
 * A new SimpleDateFormat is built on each call, using the default locale and time zone.
 */
fun formatDate(date: Date, format: String) =
    SimpleDateFormat(format).format(date)

fun formatDate(date: Long, format: String) =
    formatDate(Date(date), format)
