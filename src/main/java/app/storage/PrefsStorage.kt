package app.storage

import android.content.SharedPreferences
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Shared preferences whose values are stored as JSON text, read back with [objectMapper].
 */
class PrefsStorage(val sharedPreferences: SharedPreferences, val objectMapper: ObjectMapper) {
    fun save(value: Any?, key: String) {
        sharedPreferences.edit().putString(key, objectMapper.writeValueAsString(value)).apply()
    }
}
