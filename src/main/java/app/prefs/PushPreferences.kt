package app.prefs

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/** Flags that, once set, stay set on this device (e.g. "never ask again"). */
object PushPreferences {
    private val preferences: SharedPreferences
        get() = GlobalContext.get().get<Context>().getSharedPreferences("push-preferences", Context.MODE_PRIVATE)

    fun get(key: String): Boolean = preferences.getBoolean(key, false)

    fun set(key: String) {
        preferences.edit().putBoolean(key, true).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
