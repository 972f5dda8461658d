package rating

import androidx.navigation.NamedNavArgument
import navigation.NavRoute
import navigation.hideNavigationBar

/** The rating sheet, the only destination of the rating graph. */
object RatingRoute : NavRoute() {
    override val route: String = "rating"
    val arguments: List<NamedNavArgument> = listOf(hideNavigationBar)
}
