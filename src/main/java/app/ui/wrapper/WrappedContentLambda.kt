/*
 * A restart block that calls CardSelectionSheet, PhoneLogInSignUpScreen or CardItem again with one
 * stored argument, cast back to the type the chosen composable takes.
 */
package app.ui.wrapper

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.cardselection.CardItem
import app.cardselection.CardSelectionCallback
import app.cardselection.CardSelectionSheet
import phoneauth.PhoneLogInSignUpScreen

// Restart block shared by three composables; variant selects which one is recomposed
class WrappedContentLambda(
    val changed: Int,
    val variant: Int,
    val argument: Any
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        ignoredChanged: Int
    ) {
        // Variants 0 and 1 pick the first two composables, and any other value goes to CardItem,
        // so an argument of the wrong type fails at its cast. Each call ignores the flags given at
        // restart and passes the stored changed value with its lowest bit set.
        when (variant) {
            0 -> CardSelectionSheet(
                argument as CardSelectionCallback,
                composer,
                updateChangedFlags(changed or 1)
            )
            1 -> PhoneLogInSignUpScreen(
                argument as ComposableLambda,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> CardItem(
                argument as Modifier,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
