package app.config

/** The app's activity configurations: the main one, or the alternative one of a pending account migration. */
enum class AppActivityType {
    Main,
    Alternative,
}
