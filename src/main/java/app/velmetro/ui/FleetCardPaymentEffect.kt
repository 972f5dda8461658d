package app.velmetro.ui

import app.R
import app.biometric.BiometricResult
import app.biometric2.BiometricPromptCompat
import app.velmetro.viewmodel.VelmetroViewModel
import logging.AppLog
import app.payments.model.CardGroup
import app.payments.model.CardModel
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
        // Without biometry the effect ends here and never emits, so nothing reaches cardFlow.
        if (!biometricPrompt.isBiometryAvailable()) {
            return
        }

        // Picks the pump-state entry whose cardId equals the selected method's id; when nothing
        // matches, the prompt is never shown.
        val cardItem = viewModel.pumpsState.value.find { it.cardId == paymentMethod?.id }
            ?: return

        val result = biometricPrompt.authenticate(
            title = UiText.ResourceText(R.string.biometric_prompt_title),
            subtitle = UiText.ResourceText(R.string.biometric_prompt_subtitle),
            negativeButtonText = UiText.ResourceText(R.string.biometric_prompt_cancel)
        )

        AppLog.info("Biometric prompt result for fuel purchase is: %s", result)

        // Only Success emits; any other result leaves cardFlow untouched.
        if (result == BiometricResult.Success) {
            cardFlow.emit(cardItem)
        }
    }
}
