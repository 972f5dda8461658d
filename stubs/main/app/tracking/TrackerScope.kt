// Stand-in for the TreasureData Android SDK's tracker (an analytics service, not served here). The
// app keeps it switched off (TreasureDataClient never hands one out); this keeps the members that
// the app calls, holding the settings and events in memory, and sends nothing.
package app.tracking

import android.content.Context
import android.content.SharedPreferences

class TrackerScope(val context: Context, val apiKey: String, val url: String) {
    var defaultDatabase: String? = null
        private set
    var defaultTable: String? = null
    var appLifecycleEventEnabled: Boolean = false
    var initialized: Boolean = false
    var sessionStarted: Boolean = false
    val pendingEvents = mutableListOf<Pair<String, Map<String, Any>>>()
    val defaultValues = mutableMapOf<String, Any>()

    fun setDefaultDatabase(database: String) {
        defaultDatabase = database
    }

    fun registerLifecycle() = Unit

    fun startSession() {
        sessionStarted = true
    }

    fun track(table: String, data: Map<String, Any>) {
        pendingEvents += table to data
    }

    fun setDefaultValue(key: String, value: Any) {
        defaultValues[key] = value
    }

    fun removeDefaultValue(key: String) {
        defaultValues.remove(key)
    }

    fun uploadEvents() {
        pendingEvents.clear()
    }

    companion object {
        var sharedInstance: TrackerScope? = null

        fun getSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("td_sdk_info", Context.MODE_PRIVATE)
    }
}
