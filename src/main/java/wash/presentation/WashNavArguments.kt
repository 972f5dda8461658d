/*
 * Declares four navigation arguments, each of string type, under the names that routes use to
 * carry a plate, an expiry date, a transaction and a wash.
 */
package wash.presentation

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** The arguments of the car wash destinations. */
object WashNavArguments {
    val licensePlateArg = navArgument("licensePlate") { type = NavType.StringType }
    val expiryDateArg = navArgument("expiryDate") { type = NavType.StringType }
    val transactionIdArg = navArgument("transactionId") { type = NavType.StringType }
    val washIdArg = navArgument("washId") { type = NavType.StringType }
}
