package app.onboarding

/** The steps of the onboarding after sign-up, in the order they are shown. */
class OnboardingPlan(val steps: List<OnboardingStep>) {
    enum class OnboardingStep { WELCOME, NAME, PHONE_NUMBER, NOTIFICATIONS, MEMBERSHIP }
}

typealias OnboardingStep = OnboardingPlan.OnboardingStep
