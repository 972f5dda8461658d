/*
 * Holds two shared Compose function holders, each built from a number, false and the single
 * INSTANCE of a lambda class, so callers reuse one object.
 */
package app.map.ui

import composelambda.ComposeFunctionHolder

object ComposableSingletons {

    @JvmField
    val placeholderLambda: ComposeFunctionHolder = ComposeFunctionHolder(
        257733305,
        false,
        PlaceholderLambda.INSTANCE
    )

    @JvmField
    val textLambda: ComposeFunctionHolder = ComposeFunctionHolder(
        1280136810,
        false,
        TextLambda.INSTANCE
    )
}
