package navigation

/** Arguments that a destination may declare for the app's shell. */
enum class NavArgument(val key: String) {
    /** True: the bottom navigation bar slides away while the destination shows. */
    HIDE_NAVIGATION_BAR("hideNavigationBar"),
}
