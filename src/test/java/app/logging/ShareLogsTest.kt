/*
 * Writes a Timber line, asks ShareLogsViewModel to share the logs from a started activity, and
 * then checks the intent that was sent. The intent must be a zip with the given subject and a URI
 * from the app's fileprovider authority. The archive is opened from the ZipDirProvider's
 * "app-logs" directory by the URI's last path segment, and its first entry must be an app log
 * holding that line.
 */
package app.logging

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import app.storage.ZipDirProvider
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ShareLogsTest {
    @Test
    fun `sharing logs sends a zip of the app's log files`() {
        Timber.i("A line for the shared logs")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        runBlocking { GlobalContext.get().get<ShareLogsViewModel>().shareLogs(activity) }

        // The started activity carries the send intent in EXTRA_INTENT, which is where a chooser
        // holds it.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/zip", send.type)
        assertEquals("App Logs v. 6.6.1", send.getStringExtra(Intent.EXTRA_SUBJECT))
        val zip = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${activity.packageName}.fileprovider", zip.authority)
        val archive = File(GlobalContext.get().get<ZipDirProvider>().getDir("app-logs"), zip.lastPathSegment!!)
        ZipInputStream(archive.inputStream()).use { entries ->
            assertTrue(entries.nextEntry!!.name.startsWith("app-log-"))
            // readBytes stops at the end of the current entry, so only the first log file is
            // searched.
            assertTrue(entries.readBytes().decodeToString().contains("A line for the shared logs"))
        }
    }
}
