package app.source

import app.account.update.CardsViewModel

/**
 * Converts a [CardsViewModel] into another representation.
 * */
@JvmSuppressWildcards
fun interface Converter {

    /**
     * Return type is Any, so callers must cast the result themselves.
     */
    fun convert(cardsViewModel: CardsViewModel): Any
}
