package app.navigation.arguments

import androidx.navigation.NavType
import androidx.navigation.navArgument

object NavArguments {
    /** An optional text argument that every sheet of a flow accepts. */
    val commonArgument = navArgument("common") {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}
