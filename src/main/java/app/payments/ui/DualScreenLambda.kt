/*
 * One function object restarts either CardNameField or QrCodeScreen, chosen by a kind tag that
 * each public constructor fixes. Both screens' two extra arguments share the untyped first and
 * second slots, so the casts in invoke hold only because kind and slot types are always set
 * together.
 */
package app.payments.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.QrCodeViewModel
import app.screens.QrCodeScreenKt

// Shared restart lambda: kind 0 re-runs CardNameField, any other kind re-runs QrCodeScreen.
internal class DualScreenLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val first: Any?,
    private val second: Any?,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    constructor(
        modifier: Modifier,
        contentPadding: PaddingValues,
        viewModel: QrCodeViewModel,
        changedFlags: Int
    ) : this(1, modifier, contentPadding, viewModel, changedFlags)

    constructor(
        cardName: String,
        onCardNameChange: (String) -> Unit,
        modifier: Modifier,
        changedFlags: Int
    ) : this(0, modifier, cardName, onCardNameChange, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Setting the low bit marks the restarted call as forced; the incoming changed argument is
        // ignored.
        val flags = updateChangedFlags(changedFlags or 1)
        // Example: the String constructor stores kind 0, the card name in first and the callback
        // in second.
        if (kind == 0) {
            CardNameField(
                first as String,
                second as (String) -> Unit,
                modifier,
                composer,
                flags
            )
        } else {
            QrCodeScreenKt.QrCodeScreen(
                modifier,
                first as PaddingValues,
                second as QrCodeViewModel,
                composer,
                flags
            )
        }
    }
}
