/*
 * Implements the rating store over shared preferences. Each setter saves through the storage's
 * save with a fixed key. Each getter reads that key's string and parses it with the storage's
 * object mapper. A missing or unparseable value falls back to a default: 0 for the count and
 * Instant.MIN for the date. Parse failures are logged.
 */
package app.rating

import timber.log.Timber
import java.time.Instant
import app.storage.PrefsStorage

class PreferencesRatingStore(
    private val store: PrefsStorage,
) : RatingStore {

    override var successTriggerCount: Int
        get() {
            // Starts as a boxed 0, so an absent key or a failed parse returns 0.
            var value: Any? = 0
            val raw = store.sharedPreferences.getString("keep_rating-success-triggers-count", null)
            if (raw != null) {
                try {
                    value = store.objectMapper.readValue(raw, Int::class.javaObjectType)
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to parse raw value as %s", Int::class.javaObjectType.name)
                }
            }
            return (value as Number).toInt()
        }
        set(value) = store.save(value, "keep_rating-success-triggers-count")

    override var displayedDate: Instant
        get() {
            var value: Long? = null
            val raw = store.sharedPreferences.getString("keep_rating-displayed-date", null)
            if (raw != null) {
                try {
                    value = store.objectMapper.readValue(raw, Long::class.javaObjectType)
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to parse raw value as %s", Long::class.javaObjectType.name)
                }
            }
            // Values are kept as epoch milliseconds, so a stored 1000 reads back as one second
            // after the epoch.
            return value?.let { Instant.ofEpochMilli(it) } ?: Instant.MIN
        }
        set(value) = store.save(value.toEpochMilli(), "keep_rating-displayed-date")
}
