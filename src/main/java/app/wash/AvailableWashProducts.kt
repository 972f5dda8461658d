package app.wash

/**
 * The wash offers of the nearest station, split by plan.
 */
data class AvailableWashProducts(
    val singleWashes: List<WashProduct>,
    val monthlySubscriptions: List<WashProduct>
)
