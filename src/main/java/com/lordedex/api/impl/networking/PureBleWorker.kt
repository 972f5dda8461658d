/*
 * Runs as a WorkManager job that uploads locally stored Synthesis records and then ends a rental
 * through the API. doWork reads its parameters from the input data and builds both Retrofit
 * services for this run. It then loads every stored Synthesis: if there are none, or the store
 * returns null, it only ends the rental; otherwise it sends each record, ends the rental and
 * clears the store. callEndRental looks up the service to decide whether the request carries the
 * user's location, and getForegroundInfo supplies the notification used when the job runs in the
 * foreground.
 */
package com.lordedex.api.impl.networking

import E5.TokenProvider
import E5.VoucherViewModel
import N7.AnalyticsManager
import S7.MensaApiService
import S7.ServicesApiService
import T7.NetworkReliability
import Y7.SynthesisRepository
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.lordedex.api.data.database.LordedexDatabase
import app.model.EndRentalRequest
import app.model.UserLocation
import j9.LocalStore
import app.network.ApiClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import nh.a_2
import retrofit2.HttpException
import t8.Synthesis
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PureBleWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Both services are assigned in doWork from the Retrofit instance built for each run, and
     * callEndRental reads them, so calling callEndRental before doWork has set them throws on
     * lateinit access.
     */
    private lateinit var mensaApiService: MensaApiService
    private lateinit var servicesApiService: ServicesApiService

    /**
     * "environmentToken" from these preferences feeds TokenProvider and is passed to every API
     * call; "authToken" is sent with a "JWT " prefix.
     */
    private val preferences: SharedPreferences =
        appContext.getSharedPreferences("otakeys_shared_preferences", Context.MODE_PRIVATE)
    /**
     * The store is built at construction, backed by the Lordedex database DAO.
     */
    private val localStore: LocalStore? = LocalStore().apply {
        repository = SynthesisRepository.create(
            LordedexDatabase.getDatabase(appContext).getLocalDao(),
            VoucherViewModel()
        )
    }

    private val exceptionHandler = ExceptionHandler()

    override suspend fun doWork(): Result {
        // Starts as failure, so every path that never completes a successful end-rental call
        // returns failure.
        var result: Result = Result.failure()
        try {
            // setForeground can throw IllegalStateException; catching it lets the sync and
            // end-rental steps still run without a foreground notification.
            setForeground(getForegroundInfo())
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        AnalyticsManager.getInstance().logEvent("work_manager_invoked")
        a_2.a.a("Sync synthesis and call end rental")

        // Missing keys fall back to empty strings, rentalId 0, coordinates 0.0 and serviceId -1,
        // which callEndRental treats as "no service" and skips the lookup.
        val microserviceUrl = inputData.getString("microservice_url") ?: ""
        val baseUrl = inputData.getString("base_url") ?: ""
        val rentalId: Long = inputData.getLong("rental_id", 0L)
        val timeStamp = inputData.getString("time_stamp") ?: ""
        val lat: Double = inputData.getDouble("latitude", 0.0)
        val lon: Double = inputData.getDouble("longitude", 0.0)
        val serviceId: Long = inputData.getLong("service_id", -1L)

        // baseUrl from the input data is also passed again to sendSynthesis below, while
        // callEndRental uses microserviceUrl.
        val retrofit = ApiClient(
            applicationContext,
            TokenProvider(preferences.getString("environmentToken", "") ?: ""),
            baseUrl,
            VoucherViewModel()
        ).retrofit

        mensaApiService = retrofit.create(MensaApiService::class.java)
        servicesApiService = retrofit.create(ServicesApiService::class.java)

        // A null outcome (no store, no list or nothing deleted) falls back to ending the rental only
        localStore?.getAll(Synthesis::class.java)?.let { synthesisList ->
            if (synthesisList.isEmpty()) {
                a_2.a.a("No synthesis to sync")
                AnalyticsManager.getInstance().logEvent("sync_synthesis_completed")

                try {
                withContext(Dispatchers.IO + exceptionHandler) {
                    val networkReliability = NetworkReliability
                    try {
                        // The 15000 ms limit covers both the service lookup and the end-rental
                        // call; when it expires, withTimeout throws TimeoutCancellationException
                        // into the catch below.
                        withTimeout(15000L) {
                            result = callEndRental(
                                microserviceUrl, rentalId, timeStamp, UserLocation(lat, lon), serviceId
                            )
                            NetworkReliability.refresh()
                        }
                    } catch (e: Exception) {
                        a_2.a.b(e, "Facing exception")
                        // An HttpException is converted by toNetworkException and rethrown;
                        // timeouts and IOExceptions call refresh and rethrow; anything else is
                        // rethrown unchanged, so every error reaches the outer catch.
                        if (e is HttpException) {
                            throw networkReliability.toNetworkException(e)
                        }
                        if (e is TimeoutCancellationException || e is IOException) {
                            a_2.a.a("Marking network unreliable")
                            networkReliability.refresh()
                            throw e
                        }
                        throw e
                    }
                }
                } catch (e: Exception) {
                    // Any exception here replaces result with failure, even if callEndRental had
                    // already assigned success before refresh threw.
                    a_2.a.a("End rental error ${e.localizedMessage}")
                    result = Result.failure()
                }
            } else {
                try {
                    // Records are sent in list order, and an exception from any send leaves the
                    // loop. End rental and deletion are then skipped, so every record stays
                    // stored, including those already sent.
                    synthesisList.forEach { synthesis ->
                        mensaApiService.sendSynthesis(
                            baseUrl,
                            preferences.getString("environmentToken", "") ?: "",
                            "JWT " + (preferences.getString("authToken", "")),
                            synthesis
                        )
                        a_2.a.a("Synthesis sent $synthesis")
                    }
                    a_2.a.a("Sync synthesis  done")
                    AnalyticsManager.getInstance().logEvent("sync_synthesis_completed")
                    withContext(Dispatchers.IO + exceptionHandler) {
                        val networkReliability = NetworkReliability
                        try {
                            withTimeout(15000L) {
                                // The same timeout and error mapping as the empty-list branch, but
                                // here a thrown error also skips the deletion that follows.
                                result = callEndRental(
                                    microserviceUrl, rentalId, timeStamp, UserLocation(lat, lon), serviceId
                                )
                                NetworkReliability.refresh()
                            }
                        } catch (e: Exception) {
                            a_2.a.b(e, "Facing exception")
                            if (e is HttpException) {
                                throw networkReliability.toNetworkException(e)
                            }
                            if (e is TimeoutCancellationException || e is IOException) {
                                a_2.a.a("Marking network unreliable")
                                networkReliability.refresh()
                                throw e
                            }
                            throw e
                        }
                        // Deletion runs whenever the timed block returns normally, including when
                        // callEndRental returned failure for a non-successful response, since that
                        // path returns instead of throwing.
                        localStore?.deleteAll(Synthesis::class.java)
                    }
                } catch (e: Exception) {
                    a_2.a.a("Sync synthesis error ${e.localizedMessage}")
                    result = Result.failure()
                    // Failure is reported under the same event name as success, told apart only by
                    // the "error" parameter.
                    AnalyticsManager.getInstance().logEventWithParams(
                        "sync_synthesis_completed", mutableMapOf("error" to (e.localizedMessage ?: ""))
                    )
                }
            }
        } ?: run {
            // Reached when getAll yields null, either because localStore is null or because getAll
            // returns null; the rental is still ended.
            a_2.a.a("Sync synthesis empty")
            try {
            withContext(Dispatchers.IO + exceptionHandler) {
                val networkReliability = NetworkReliability
                try {
                    withTimeout(15000L) {
                        result = callEndRental(
                            microserviceUrl, rentalId, timeStamp, UserLocation(lat, lon), serviceId
                        )
                        NetworkReliability.refresh()
                    }
                } catch (e: Exception) {
                    a_2.a.b(e, "Facing exception")
                    if (e is HttpException) {
                        throw networkReliability.toNetworkException(e)
                    }
                    if (e is TimeoutCancellationException || e is IOException) {
                        a_2.a.a("Marking network unreliable")
                        networkReliability.refresh()
                        throw e
                    }
                    throw e
                }
            }
            } catch (e: Exception) {
                a_2.a.a("End rental error ${e.localizedMessage}")
                result = Result.failure()
            }
        }

        a_2.a.a("Pure BLE result $result")
        // The final Result, success or failure, is reported as its string form.
        AnalyticsManager.getInstance().logEventWithParams(
            "work_manager_result", mutableMapOf("result" to result.toString())
        )
        return result
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = "BLE_SERVICE"
        val channel = NotificationChannel(
            channelId, "BLE Background Service", NotificationManager.IMPORTANCE_DEFAULT
        )
        // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
        channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is registered on every call, before the builder references its id.
        notificationManager.createNotificationChannel(channel)

        val builder =
            NotificationCompat.Builder(applicationContext, channelId)

        // An ongoing notification cannot be swiped away by the user while the work runs.
        builder.setOngoing(true)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        builder.setSmallIcon(R.drawable.ic_stat_name)
        builder.setCategory(Notification.CATEGORY_SERVICE)
        val notification = builder.build()
        // The third argument passes 0 as the foreground service type flags.
        return ForegroundInfo(3562, notification, 0)
    }

    suspend fun callEndRental(
        microserviceUrl: String,
        rentalId: Long,
        timeStamp: String,
        userLocation: UserLocation?,
        serviceId: Long,
    ): Result {
        a_2.a.a("Calling end get service api")
        // With serviceId -1 no lookup is made and service stays null, which forces a request
        // without location.
        val service = if (serviceId != -1L) {
            servicesApiService.getService(serviceId.toString())
        } else {
            null
        }
        val requestBody: EndRentalRequest
        // Comparing to true makes a null userLocationRequired count as not required. For example,
        // serviceId 42 with userLocationRequired true yields EndRentalRequest(timeStamp,
        // UserLocation(lat, lon)); serviceId -1 yields EndRentalRequest(timeStamp, null).
        if (service != null && service.userLocationRequired == true) {
            a_2.a.a("Calling end rental with user location")
            requestBody = EndRentalRequest(timeStamp, userLocation)
        } else {
            a_2.a.a("Calling end rental without user location")
            requestBody = EndRentalRequest(timeStamp, null)
        }

        // The call reuses the tokens read from preferences in the same way as sendSynthesis, with
        // rentalId passed as its own argument beside the body.
        val response = mensaApiService.endRental(
            microserviceUrl,
            preferences.getString("environmentToken", "") ?: "",
            "JWT " + (preferences.getString("authToken", "")),
            rentalId,
            requestBody,
        )

        // Only the HTTP status decides the Result; a non-successful response returns failure
        // instead of throwing, so doWork's catch blocks never see it.
        return if (response.isSuccessful) {
            AnalyticsManager.getInstance().logEvent("end_rental_without_network")
            Result.success()
        } else {
            // The error body is read into a string for the event, and an absent body is sent as an
            // empty string.
            AnalyticsManager.getInstance().logEventWithParams(
                "end_rental_without_network", mutableMapOf("error" to (response.errorBody()?.string() ?: ""))
            )
            Result.failure()
        }
    }

    /**
     * Installed in each withContext call in doWork; handleException forwards the exception's
     * message only when it is non-null and ignores the exception otherwise.
     */
    private class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.message?.let { a_2.a.c("Error $it") }
        }
    }
}
