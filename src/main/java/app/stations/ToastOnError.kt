/*
 * Shows one long toast from a fixed string resource for any exception; the exception's details are
 * ignored.
 */
package app.stations

import android.content.Context
import android.widget.Toast

internal class ToastOnError(private val context: Context): (Exception) -> Unit {
    override fun invoke(it: Exception) {
        Toast.makeText(context, 2131886862, Toast.LENGTH_LONG).show()
    }
}
