/*
 * Pairs a filter identifier with an optional drawable resource for its icon.
 */
package app.filters.ui

import androidx.annotation.DrawableRes

data class CommonFilter(val id: String, @DrawableRes val icon: Int?)
