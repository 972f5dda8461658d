/*
 * Declares the boolean detailedMode navigation argument used by route templates.
 */
package app.vouchers

import androidx.navigation.NavType
import androidx.navigation.navArgument

object NavArguments {
    val argument =
        navArgument("detailedMode") {
            type = NavType.BoolType
        }
}
