/*
 * Opens a URL through a system chooser that leaves out the app's own activities. Local targets
 * start the chooser from their own context, while global targets start it from the Application. In
 * both cases the link text is resolved with the application's resources.
 */
package app.usecase

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import text.format

class OpenUrlUseCase(private val application: Application) : UrlUseCase() {

    override suspend fun doExecute(arg: UrlTarget) {
        val context = if (arg is UrlTarget.Local) {
            arg.context
        } else application

        // The UiText is resolved to a string with the application's resources before being parsed
        // into a Uri.
        val uri = Uri.parse(arg.url.format(application.resources))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Keeps the app's own handlers out of the chooser
        val excludedComponents = application.packageManager.queryIntentActivities(intent, 0)
            .filter { it.activityInfo.packageName.contains("omniapp") }
            .map {
                ComponentName(
                    it.activityInfo.packageName,
                    it.activityInfo.name
                )
            }.toTypedArray()

        // A null title leaves the chooser with its default heading.
        val chooserIntent = Intent.createChooser(intent, null)
            .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents)
        if (arg is UrlTarget.Global) {
            // The Application context is not an Activity, so starting an activity from it needs a
            // new task.
            chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(chooserIntent)
    }
}
