/*
 * An IntentService that handles geofence intents one at a time on its worker thread. It reads the
 * raw transition, geofence-list and location extras, then builds a GeofencingEvent only when a
 * geofence list or an error code is present. Errors are logged to AppLog and CrashLogger; an enter
 * transition stops location updates once for each triggering geofence.
 */
package com.lordedex.api.impl.utils

import android.app.IntentService
import android.content.Intent
import android.location.Location
import android.os.Parcel
import logging.AppLog
import app.location.CrashLogger
import location.LocationModule
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A top-level, mutable flag; this service holds it true only while each stopLocationUpdates() call
 * runs.
 */
var isAlreadyStop = AtomicBoolean(false)

class GeofenceTransitionsIntentService : IntentService("GeofenceTransitionsIntentService") {
  override fun onHandleIntent(intent: Intent?) {
    if (intent == null) {
      return
    }
    // Defaults to -1 when the extra is absent.
    val errorCode = intent.getIntExtra("gms_error_code", -1)
    val extraTransition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1)
    // Any value other than 1, 2 or 4 collapses to -1.
    val transitionForEvent = when (extraTransition) {
      -1 -> -1
      1, 2, 4 -> extraTransition
      else -> -1
    }
    val extraGeofences = intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list") as java.util.ArrayList<ByteArray>?
    val triggeringGeofences = extraGeofences?.let {
      // Each item is a marshalled parcel: its bytes are unmarshalled, the read position is rewound
      // to 0 before CREATOR reads it, and the parcel is recycled after each item.
      val geofences = ArrayList<zzek>(it.size)
      for (i in 0 until it.size) {
        val geofenceParcelable = it[i]
        val parcel = Parcel.obtain()
        parcel.unmarshall(geofenceParcelable, 0, geofenceParcelable.size)
        parcel.setDataPosition(0)
        val geofenceForEvent = zzek.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        geofences.add(geofenceForEvent)
      }
      geofences
    }

    val triggeringLocation = intent.getParcelableExtra<Location>("com.google.android.location.intent.extra.triggering_location")
    // An intent with neither a geofence list nor an error code ends here without building an
    // event.
    val event = if (triggeringGeofences != null || errorCode != -1) {
      GeofencingEvent.fromIntent(intent)
    } else {
      null
    }
    event ?: return
    // Known geofence codes get readable names, and other codes fall back to CommonStatusCodes
    // text; in both cases handling stops.
    if (event.errorCode != -1) {
      val errorMessage = when (event.errorCode) {
        GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "GEOFENCE_NOT_AVAILABLE"
        GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "GEOFENCE_TOO_MANY_GEOFENCES"
        GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS ->
          "GEOFENCE_TOO_MANY_PENDING_INTENTS"
        GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION ->
          "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION"
        else -> CommonStatusCodes.getStatusCodeString(event.errorCode)
      }
      AppLog.error("GeofenceTransitionsIntentService $errorMessage")
      CrashLogger.log(applicationContext, "GeofenceTransitionsIntentService $errorMessage")
      return
    }

    if (event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
      val triggeredGeofences: List<Geofence>? = event.triggeringGeofences
      // The !! throws if an enter event has no triggering geofence list.
      for (geofence in triggeredGeofences!!) {
        // Request ids are expected to be numeric
        geofence.requestId.toLong()

        // The flag is set after the requestId parse, so a non-numeric id throws
        // NumberFormatException before the flag is raised.
        isAlreadyStop.set(true)
        try {
          LocationModule.tracker.stopLocationUpdates()
        } catch (e: IllegalStateException) {
          AppLog.debug("illegalStateException " + e.localizedMessage)
          CrashLogger.log("onGeofenceTransition illegalStateException ${e.localizedMessage}")
        }
        isAlreadyStop.set(false)
      }
    }
  }
}
