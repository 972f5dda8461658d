package app.onboarding

import se.q8.mobileapp.R

/** The steps of the onboarding after sign-up, in the order they are shown. */
class OnboardingPlan(val steps: List<OnboardingStep>) {
    /** Each step with the title and subtitle of its header. */
    enum class OnboardingStep(val titleRes: Int, val subtitleRes: Int) {
        WELCOME(R.string.onboarding_get_started_title, R.string.onboarding_get_started_subtitle),
        NAME(R.string.onboarding_name_title, R.string.onboarding_name_subtitle),
        PHONE_NUMBER(R.string.onboarding_phone_title, R.string.onboarding_phone_subtitle),
        NOTIFICATIONS(R.string.onboarding_notifications_title, R.string.onboarding_notifications_subtitle),
        MEMBERSHIP(R.string.onboarding_membership_title, R.string.onboarding_membership_subtitle),
    }
}

typealias OnboardingStep = OnboardingPlan.OnboardingStep
