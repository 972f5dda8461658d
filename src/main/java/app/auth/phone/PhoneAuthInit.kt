/*
 * Holds a phone number together with a function that returns an Activity on demand.
 */
package app.auth.phone

import android.app.Activity

data class PhoneAuthInit(
    val phoneNumber: String,
    val activityProvider: () -> Activity
)
