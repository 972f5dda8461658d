package model

import androidx.annotation.StringRes
import navigation.NavRoute

/** A button of the station details, e.g. to fuel or wash at the station: its label and where it leads. */
data class StationAction(@StringRes val title: Int, val route: NavRoute)
