/*
 * Draws one payment method entry by passing the box scope, icon painter and title to IconLabelRow.
 */
package app.payments.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun PaymentMethodItemFrame(
    scope: BoxScope,
    item: Painter,
    title: String,
) {
    IconLabelRow(scope, item, title)
}
