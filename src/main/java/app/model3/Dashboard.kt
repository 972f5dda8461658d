/*
 * Holds two dashboard counts, both zero when not supplied.
 */
package app.model3

data class Dashboard(
    val rollingModelProgress: Int = 0,
    val vouchersCount: Int = 0
)
