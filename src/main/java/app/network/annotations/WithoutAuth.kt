package app.network.annotations

/**
 * Marks a Retrofit API method whose requests go out without the `Authorization` header.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WithoutAuth
