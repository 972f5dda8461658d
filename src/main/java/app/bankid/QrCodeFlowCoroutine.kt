/*
 * Builds time-based QR payloads from a fixed start instant. Every tick recomputes the whole
 * seconds elapsed from the clock and signs their decimal ASCII text with the supplied Mac. It then
 * emits the dot-joined text together with the seconds still left.
 */
package app.bankid

import app.bankid.model.QrCode

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.time.LocalTime
import java.time.temporal.ChronoUnit

import javax.crypto.Mac

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits a new QR code once a second for 30 seconds; each code carries an HMAC of the elapsed seconds.
internal suspend fun FlowCollector<QrCode>.qrCodeFlow(
    startInstant: Instant,
    mac: Mac,
    clientId: String
) {
    var elapsedSeconds: Long = 0L

    while (elapsedSeconds < 30L) {
        elapsedSeconds = startInstant.until(Instant.now(), ChronoUnit.SECONDS)
        // A slow collector can push the clock past 30 seconds, and that tick emits nothing;
        // exactly 30 still emits once, with zero time left.
        if (elapsedSeconds > 30L) break
        val elapsedSecondsAsBytes = elapsedSeconds.toString().toByteArray(StandardCharsets.US_ASCII)
        val hash: String = BigInteger(1, mac.run {
            update(elapsedSecondsAsBytes)
            doFinal()
        }).let {
            // Signum 1 keeps the digest non-negative; %064x zero-pads it to at least 64 lowercase
            // hex digits.
            String.format("%064x", it)
        }

        val parts = mutableListOf<String>()
        parts += "bankid"
        parts += clientId
        parts += elapsedSeconds.toString()
        parts += hash

        emit(
            QrCode(
                qrText = parts.joinToString("."),
                remainingTime = LocalTime.ofSecondOfDay(30L - elapsedSeconds)
            )
        )

        delay(1.seconds)
    }
}
