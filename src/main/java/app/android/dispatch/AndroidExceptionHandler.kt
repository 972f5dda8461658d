package app.android.dispatch

import Sa.C_2
import android.os.Build
import o9.a_2
import o9.f_2
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class AndroidExceptionHandler : a_2(C_2),
    C_2 {
    @Volatile
    private var _preHandler: Any? = this // this means the pre-handler has not been looked up yet

    override fun n(context: f_2, exception: Throwable) {
        // Below API 28 the pre-handler is looked up by reflection and called with the exception;
        // on 28 and above this does nothing.
        if (Build.VERSION.SDK_INT < 28) {
            val preHandler = _preHandler.let { // atomic read volatile var
                // `this` marks "not looked up yet", and a cached null means the lookup failed, so
                // reflection runs at most once per race.
                if (it !== this) return@let it as Method? // already found -- return it
                val result =
                    runCatching<Method> @Suppress("DiscouragedPrivateApi") { Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler") }
                        .fold({
                            // The method is invoked with a null receiver, so only a public static
                            // method is accepted.
                            it.takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
                        }, { null })
                _preHandler = result // atomically update the field, ok if concurrent updates overwrite it
                result // use result
            }
            (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(
                Thread.currentThread(),
                exception
            )
        }
    }
}
