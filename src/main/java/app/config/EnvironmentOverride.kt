/*
 * Reads the remote-config flag use_dev_environment from Firebase Remote Config on every access.
 */
package app.config

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

class EnvironmentOverride {
    private val remoteConfig = Firebase.remoteConfig

    val useDevEnvironment: Boolean get() = remoteConfig.getBoolean("use_dev_environment")
}
