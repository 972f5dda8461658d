package navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** Arguments that a destination may declare for the app's shell. */
enum class NavArgument(val key: String) {
    /** True: the bottom navigation bar slides away while the destination shows. */
    HIDE_NAVIGATION_BAR("hideNavigationBar"),
}

/** Declared by a full-screen destination: the bottom navigation bar slides away while it shows. */
val hideNavigationBar = navArgument(NavArgument.HIDE_NAVIGATION_BAR.key) {
    type = NavType.BoolType
    defaultValue = true
}
