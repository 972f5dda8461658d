package app.util

import okhttp3.Request
import retrofit2.Invocation

object RequestAnnotations {
    /**
     * The annotation of the Retrofit method that made [request], or null for a request that
     * Retrofit didn't make or a method without it.
     */
    fun <T : Annotation> findAnnotation(request: Request, annotationClass: Class<T>): T? =
        request.tag(Invocation::class.java)?.method()?.getAnnotation(annotationClass)
}
