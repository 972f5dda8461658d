package app.storage

import android.content.Context
import java.io.File

/**
 * Folders under the app's cache folder, made on first use; the file provider shares from there.
 */
class ZipDirProvider(private val context: Context) {
    fun getDir(name: String): File = File(context.cacheDir, name).apply { mkdirs() }
}
