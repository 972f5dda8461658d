/*
 * Contract for stepping through an onboarding plan and exposing the current step as state.
 */
package app.onboarding

import androidx.compose.runtime.MutableState

interface OnboardingFlow {
    val state: MutableState<DefaultOnboardingFlow.StepState>
    fun start(plan: OnboardingPlan)
    fun next()
    fun isDone(): Boolean
}
