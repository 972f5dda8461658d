package wash.domain.usecase

import app.wash.PurchasedWashProduct
import app.wash.WashLocalCache
import app.wash.mapping.toPurchasedWashProduct
import app.wash.network.WashApi
import se.q8.mobileapp.features.wash.network.FleetCardWashPurchaseRequest

/**
 * Buys a wash with a fleet card: its PIN, the vehicle number ([CompleteWashPurchaseParams.paymentReference]),
 * the driving licence ([CompleteWashPurchaseParams.customerReference]) and the mileage
 * ([CompleteWashPurchaseParams.expiryTime]) where the card asks for them.
 */
class CompleteWashPurchaseUseCaseImpl(
    private val washService: WashApi,
    private val purchasedProductStore: WashLocalCache
) : CompleteWashPurchaseUseCase() {
    override suspend fun doExecute(param: CompleteWashPurchaseParams): PurchasedWashProduct {
        val request = FleetCardWashPurchaseRequest(
            pin = param.paymentMethod.pin,
            cardId = param.paymentMethod.id,
            product = param.product.productId,
            vehicleNumber = param.paymentReference,
            licensePlate = param.licensePlate,
            drivingLicenseNumber = param.customerReference,
            mileage = param.expiryTime
        )
        val purchased = washService.purchaseWithFleetCard(param.product.stationId, request)
        purchasedProductStore.save(null)
        return purchased.toPurchasedWashProduct()
    }
}
