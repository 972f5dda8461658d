/*
 * Shares date and time patterns, each built lazily on first use and then reused. Patterns with
 * MMMM spell the month in the default locale captured when that pattern is first built.
 */
package app.ui2

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

val shortDateFormat by lazy { DateTimeFormatter.ofPattern("dd-MM-yyyy") }
val dateMonthFormat by lazy { DateTimeFormatter.ofPattern("d MMMM") }
val dateWithYearFormat by lazy { DateTimeFormatter.ofPattern("d MMMM yyyy") }
val timeFormat by lazy { DateTimeFormatter.ofPattern("HH:mm") }
val timeDateMonthFormat by lazy { DateTimeFormatter.ofPattern("d MMMM HH:mm") }
val alertDateTimeFormat by lazy { DateTimeFormatter.ofPattern("HH:mm, d MMMM") }
val longDateTimeFormat by lazy { DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss") }

/**
 * Converts to wall-clock time in the device's current default zone, then prints a two-digit day
 * and month and a four-digit year, dash-separated.
 */
fun Instant.formatInstant(): String {
    val localDateTime = LocalDateTime.ofInstant(this, ZoneId.systemDefault())
    return shortDateFormat.format(localDateTime)
}
