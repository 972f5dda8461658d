package rating.domain

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Rating the app happens in the store app: the host is asked to open the app's store page. */
class InAppReview {

    fun launch(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
