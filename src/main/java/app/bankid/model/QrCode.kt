package app.bankid.model

import java.time.LocalTime

/** One frame of the animated BankID QR code and the time left of its 30 seconds. */
data class QrCode(
    val qrText: String,
    val remainingTime: LocalTime,
)
