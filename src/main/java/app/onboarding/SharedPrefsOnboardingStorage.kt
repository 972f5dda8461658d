/*
 * Stores onboarding progress in preferences under two keys, one for the current step and one for a
 * completion flag. Writes go through preferences.save. Reads fetch the raw string and parse it
 * with preferences.objectMapper.
 */
package app.onboarding

import app.onboarding.OnboardingPlan.OnboardingStep
import app.storage.PrefsStorage
import timber.log.Timber

class SharedPrefsOnboardingStorage(val preferences: PrefsStorage) : OnboardingStorage {

    override fun saveStep(step: OnboardingStep) {
        preferences.save(step, "onboarding-current-step")
    }

    /**
     * Returns null when the key is absent or the string fails to parse. A parse failure is logged
     * through Timber and not rethrown.
     */
    override fun loadStep(): OnboardingStep? {
        var value: Any? = null
        val string = preferences.sharedPreferences.getString("onboarding-current-step", null)
        if (string != null) {
            try {
                value = preferences.objectMapper.readValue(string, OnboardingStep::class.java)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to parse raw value as %s", OnboardingStep::class.java.name)
            }
        }
        return value as OnboardingStep?
    }

    // Returns true once the completion flag is stored.
    override fun isCompleted(): Boolean {
        // Starts at false, so a missing key or an unparsable value reports not completed.
        var value: Any? = false
        val string = preferences.sharedPreferences.getString("onboarding-completed", null)
        if (string != null) {
            try {
                value = preferences.objectMapper.readValue(string, Boolean::class.javaObjectType)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to parse raw value as %s", Boolean::class.javaObjectType.name)
            }
        }
        return value as Boolean
    }

    override fun markCompleted() {
        preferences.save(true, "onboarding-completed")
    }
}
