package app.storage

import android.content.Context
import java.io.File

/**
 * Folders under the app's private files folder, made on first use.
 */
class AppDirProvider(private val context: Context) {
    fun getDir(name: String): File = File(context.filesDir, name).apply { mkdirs() }
}
