package app.velmetro.usecase

import app.usecase.UseCase
import app.velmetro.model.Pump
import app.velmetro.model.PumpStatus
import app.velmetro.model.VelmetroPumpsState
import app.velmetro.request.VelmetroSessionApi
import model.Station

/**
 * The pumps of a station that can be paid from the app, with the amount reserved to fuel there.
 */
class LoadPumpsUseCase(private val api: VelmetroSessionApi) : UseCase<Station, VelmetroPumpsState>() {
    override suspend fun doExecute(input: Station): VelmetroPumpsState {
        val pumps = api.getStationFuel(input.id).pumps.map { Pump(id = it.id, name = it.number) }
        val fee = api.getReservationFee(input.id).reservationPrice
        return VelmetroPumpsState(pumps, PumpStatus(fee.value, fee.currency))
    }
}
