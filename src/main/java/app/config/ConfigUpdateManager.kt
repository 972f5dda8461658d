package app.config

/** Tells the user that this app version must be updated, then ends the app. */
interface ConfigUpdateManager {
    fun showConfigUpdateMessage()
}
