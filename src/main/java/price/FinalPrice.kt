package price

/**
 * Price of a wash product for a given licence plate, as the station quotes it.
 */
data class FinalPrice(
    val amount: Double,
    val currency: String
)
