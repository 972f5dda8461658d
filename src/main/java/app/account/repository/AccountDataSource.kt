package app.account.repository

import app.account.device.DeviceInfo
import app.account.device.DeviceRegistration
import app.account.device.SigningKey
import app.model3.LogIn
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

internal interface AccountDataSource {
    suspend fun getDeviceInfo(): DeviceInfo

    /**
     * Declared so Java callers also see these checked exceptions.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    suspend fun getSigningKey(): SigningKey

    suspend fun registerDevice(registration: DeviceRegistration)

    suspend fun syncConsents(consents: LogIn)
}
