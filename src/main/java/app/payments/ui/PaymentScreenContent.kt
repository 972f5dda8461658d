/*
 * Lays out the payment-method screen body as a full-width padded column holding a close button
 * aligned to the end, a title, and the PaymentMethodSelection block. That block receives the
 * method, both callbacks and the two entry renderers unchanged. The column's UI node is built
 * through the composer directly, so each group and node opened near the top is closed at the
 * bottom in reverse order.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payments.api.CardModel
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.components.CloseButton

internal class PaymentScreenContent(
    private val titleContent: Function0<kotlin.Unit>,
    private val paymentMethod: CardModel,
    private val onBack: Function0<kotlin.Unit>,
    private val onConfirm: Function0<kotlin.Unit>,
    private val methodOneContent: Function4<CardModel.EmvCardEntry, Modifier, Composer, Int, Unit>,
    private val methodTwoContent: Function4<CardModel.OtherPaymentEntry, Modifier, Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // When the composer can skip and the flags show nothing changed (value 2 under mask 11),
        // the previous output is kept and no group is opened.
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp)
            // Column(fillModifier), emitted by hand
            composer.startReplaceableGroup(-483455358)
            // Children stack top-down and align to the start, unless a child such as the close
            // button asks for its own alignment.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableContent = materializerOf(fillModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new UI node is created; on later passes the existing one is
            // reused, so the setters below act on the right node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is only pushed to the node when the node is new or the remembered hash
            // differs, so an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            skippableContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // With 32dp of end padding, the 16dp x offset places the button 16dp from the column's
            // outer end edge.
            val closeModifier = HorizontalAlignElement(Alignment.End).offset(x = 16.dp, y = 0.dp)
            val iconColor = composer.consume(LocalAppColors).iconColor
            // titleContent is handed to CloseButton as its first argument, and the button is
            // tinted with the theme's icon color.
            CloseButton(titleContent, closeModifier, 0.0F, 0.0F, false, iconColor, 0L, composer, 24576, 76)
            Text(
                stringResource(
                    R.string.transaction_payment_payment_mechanisms_title,
                    composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer.consume(LocalAppTypography).title,
                composer,
                0,
                0,
                65534
            )
            val actionButtonsModifier = Modifier.padding(top = 48.dp)
            PaymentMethodSelection(
                paymentMethod,
                onBack,
                onConfirm,
                methodOneContent,
                methodTwoContent,
                actionButtonsModifier,
                0.0F,
                composer,
                196608
            )

            // closes the groups and the node opened for the Column
            composer.endReplaceableGroup()
            // The content group closes first, then the node, then the two outer groups, reversing
            // their opening order; any unmatched start or end call breaks the composer's group
            // structure.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
