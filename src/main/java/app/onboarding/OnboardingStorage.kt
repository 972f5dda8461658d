/*
 * Persists the current onboarding step and whether onboarding has been completed.
 */
package app.onboarding

import app.onboarding.OnboardingPlan.OnboardingStep

interface OnboardingStorage {
    fun saveStep(step: OnboardingStep)
    fun loadStep(): OnboardingStep?
    fun isCompleted(): Boolean
    fun markCompleted()
}
