package app.onboarding.signup

/**
 * Bound to one url at construction, so each opened url needs its own instance.
 */
class OpenUrlErrorLogger(private val url: String) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        nh.a_2.a.e(throwable, "Failed to open external url: %s", url)
    }
}
