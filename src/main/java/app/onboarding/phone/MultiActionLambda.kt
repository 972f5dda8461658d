/*
 * One class stands in for several no-argument callbacks, and kind picks the action when it is
 * invoked. Both args are untyped and cast per kind, so a wrong pairing fails only at invoke time.
 * Kind 0 returns a new Country state, and every other kind runs a side effect and returns Unit.
 */
package app.onboarding.phone

import layout.StateFactory
import state.EmptyStateProvider
import cards.CardModel
import countries.Country
import app.wash.DataEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.product.Voucher
import wash.presentation.WashViewModel

internal class MultiActionLambda(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : Function0<Any> {

    override fun invoke(): Any {
        // Kinds above 3, and negative ones, fall to the else branch, which treats the args as a
        // DataEvent callback and its event.
        when (kind) {
            // firstArg and secondArg become the Country's second and third fields, and a null or
            // non-String arg throws on the cast.
            0 -> return StateFactory.mutableStateOf(
                value = Country(
                    "",
                    firstArg as String,
                    secondArg as String,
                    null,
                ),
                policy = EmptyStateProvider.policy,
            )
            1 -> (firstArg as (CardModel) -> Unit).invoke(secondArg as CardModel)
            2 -> (firstArg as (Voucher) -> Unit).invoke(secondArg as Voucher)
            3 -> {
                (firstArg as WashViewModel).javaClass
                val context = secondArg as Context
                val settingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Points the app-details settings screen at this app's own package, as a package
                // URI with no fragment.
                settingsIntent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(settingsIntent)
            }
            else -> (firstArg as (DataEvent) -> Unit).invoke(secondArg as DataEvent)
        }
        return Unit
    }
}
