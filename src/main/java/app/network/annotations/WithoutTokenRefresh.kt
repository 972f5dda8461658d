package app.network.annotations

/**
 * Marks a Retrofit API method whose 401 answers don't start a token refresh.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WithoutTokenRefresh
