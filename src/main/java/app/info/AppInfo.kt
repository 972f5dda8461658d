/*
 * Holds app-wide label, version and debug values, mutable and starting at defaults.
 */
package app.info

object AppInfo {
    var label: String = ""
    var versionName: String = "0.0.0"
    var versionCode: Int = 1
    var debug: Boolean = false
}
