package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The car-sharing code's Gson: its models mark each field they read with @Expose. */
object GsonUtil {
    @JvmField
    val GSON: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
}

/** The same Gson, under the name the JSON adapters use. */
object GsonProvider {
    val gson: Gson get() = GsonUtil.GSON
}
