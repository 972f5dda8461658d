/*
 * Runs the biometric step of the fleet-card sheet as a suspend function that takes a
 * CoroutineScope. It returns early when biometry is unavailable or no stored PIN matches the
 * selected method. Otherwise it shows the prompt and emits the matched entry into cardFlow. The
 * scope argument is not used, because the caller's coroutine runs both the prompt and the emit.
 */
package app.velmetro.ui

import app.biometric.BiometricException
import app.biometric2.BiometricPromptCompat
import app.velmetro.viewmodel.VelmetroViewModel
import logging.AppLog
import app.payments.model.CardGroup
import app.payments.model.CardModel
import se.q8.mobileapp.R
import ui.UiText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

internal class FleetCardPaymentEffect(
    private val biometricPrompt: BiometricPromptCompat,
    private val viewModel: VelmetroViewModel,
    private val cardFlow: MutableSharedFlow<CardGroup>,
    private val paymentMethod: CardModel?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Checked first, so a device without biometry never reaches the stored-PIN lookup or the
        // prompt.
        if (!biometricPrompt.biometryAvailable) {
            return
        }

        // Picks the stored PIN whose cardId equals the selected method's id; when nothing
        // matches, the prompt is never shown.
        val cardItem = viewModel.paymentMethodsBiometry.value.find { it.cardId == paymentMethod?.id }
            ?: return

        try {
            biometricPrompt.authenticate(
                title = UiText.ResourceText(R.string.biometric_prompt_title),
                subtitle = UiText.ResourceText(R.string.biometric_prompt_subtitle),
                negativeButtonText = UiText.ResourceText(R.string.biometric_prompt_cancel)
            )
        } catch (e: BiometricException) {
            // Only success emits; any other result leaves cardFlow untouched.
            AppLog.info("Biometric prompt result for fuel purchase is: %s", e)
            return
        }
        // With default settings, emit waits until every current collector of the shared flow has
        // taken the value; with no collector it returns at once and the value is lost.
        cardFlow.emit(cardItem)
    }
}
