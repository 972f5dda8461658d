package model

import androidx.annotation.DrawableRes

/** A filter group of the stations list, e.g. the fuels, with the items that can be selected. */
data class Filter(val type: String, val title: String, @DrawableRes val icon: Int, val items: List<FilterItem>)

/** A filter item: the service code a station's tags are matched against, and its label. */
data class FilterItem(val value: String, val name: String, val selected: Boolean)
