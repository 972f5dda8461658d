package remoteconfig

import app.storage.TextValue

/** Remote Config keys read by the app shell. */
object ConfigKeys {
    /** The lowest app version that may run; an older one shows the update screen. */
    val minSupportedVersion = TextValue("minSupportedVersion")
}
