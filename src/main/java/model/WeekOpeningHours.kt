package model

import java.time.LocalTime

data class OpenInterval(val from: LocalTime, val to: LocalTime)

/** A null day has no known opening hours. */
data class WeekOpeningHours(val weekdays: OpenInterval?, val saturday: OpenInterval?, val sunday: OpenInterval?)
