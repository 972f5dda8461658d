/*
 * Starts fuelling at a chosen pump by packing the station, pump, fleet card and driver details
 * into one start request for that station. The answer comes back as a VelmetroSession tied to the
 * same station. Argument carries every input as one object, and doExecute is the use case's body.
 */
package app.velmetro.usecase

import app.payments.model.CardModel
import app.usecase.UseCase
import app.velmetro.model.Pump
import app.velmetro.model.VelmetroSession
import app.velmetro.request.VelmetroSessionApi
import se.q8.mobileapp.features.velmetro.data.network.FleetCardFuelStartRequest
import model.Station
import velmetro.mapper.toVelmetroSession

/**
 * Starts fuelling at a pump, paid with a fleet card and its PIN.
 */
class PumpSelectionRepository(private val api: VelmetroSessionApi) :
    UseCase<PumpSelectionRepository.Argument, VelmetroSession>() {

    /**
     * odometer may be null and is sent unchanged as the request's mileage.
     */
    class Argument(
        val station: Station,
        val pump: Pump,
        val fleetCard: CardModel.FleetCardEntry,
        val vehicleNumber: String,
        val drivingLicense: String,
        val odometer: Long?
    )

    override suspend fun doExecute(input: Argument): VelmetroSession {
        val request = FleetCardFuelStartRequest(
            pin = input.fleetCard.pin,
            cardId = input.fleetCard.id,
            pump = input.pump.id,
            vehicleNumber = input.vehicleNumber,
            drivingLicenseNumber = input.drivingLicense,
            mileage = input.odometer
        )
        /**
         * The station given to the mapper is the one the caller chose, so no station lookup by id
         * happens here.
         */
        return api.startFleetCardVelmetro(input.station.id, request).toVelmetroSession(input.station)
    }
}
