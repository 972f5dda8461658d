package app.velmetro.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.velmetro.viewmodel.FleetCardVelmetroCallback
import app.velmetro.viewmodel.VelmetroViewModel
import logging.AppLog
import app.velmetro.usecase.PumpSelectionRepository
import app.payments.model.CardModel
import app.velmetro.model.Pump
import model.Station
import app.wash.PatternTextState

/**
 * Handles the fleet-card sheet's confirm action. It closes the sheet, then reads the entered
 * vehicle number and the toggle state, builds a pump-selection request from the selected pump,
 * station and fleet card, and runs it in the view model's scope. The selections are read only
 * after the sheet is closed. The first missing one logs a warning and the call ends without a
 * request.
 */
class FuelRequestHandler(
    private val viewModel: VelmetroViewModel,
    private val sheetVisible: MutableState<Boolean>,
) : Function4<String, PatternTextState, String, Long?, Unit> {
    override fun invoke(pin: String, vehicleNumber: PatternTextState, drivingLicense: String, odometer: Long?) {
        viewModel.closeBottomSheet()

        val vehicleNo = vehicleNumber.text
        val checked = sheetVisible.value

        val pump: Pump = viewModel.getSelectedPump() ?: run {
            AppLog.warn("Selected pump is null! Cannot prepare to fuel!")
            return
        }
        val targetReceipt: Station = viewModel.getSelectedReceipt() ?: run {
            AppLog.warn("Selected station is null! Cannot prepare to fuel!")
            return
        }
        // A selected method that is not a fleet card counts as missing: the as? cast yields null
        // and the call stops.
        val card = viewModel.getSelectedPaymentMethod() as? CardModel.FleetCardEntry ?: run {
            AppLog.warn("Selected payment method is null! Cannot prepare to fuel!")
            return
        }

        // The entered PIN goes into a copy of the card, not into the selected entry itself, and
        // the toggle value is passed on to the callback as checked.
        val request = PumpSelectionRepository.Argument(
            targetReceipt,
            pump,
            card.copy(pin = pin),
            vehicleNo,
            drivingLicense,
            odometer
        )

        viewModel.pumpSelectionRepository.execute(
            viewModel.viewModelScope,
            request,
            FleetCardVelmetroCallback(viewModel, request, checked)
        )
    }
}
