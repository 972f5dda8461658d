// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not served
// here: a crash-reporting service. It keeps the members the app calls and hands the lines and
// throwables to the platform log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Recorded exception", throwable)
    }

    fun setUserId(identifier: String) {
        Log.i(TAG, "User id: $identifier")
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
