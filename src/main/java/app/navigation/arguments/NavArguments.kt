package app.navigation.arguments

import navigation.hideNavigationBar

object NavArguments {
    /** The argument that every screen and sheet of a flow declares: the bottom navigation bar slides away while it shows. */
    val commonArgument = hideNavigationBar
}
