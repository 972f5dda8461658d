// Stand-in for com.google.firebase.auth.FirebaseAuthException of Firebase Auth (a sign-in service,
// not served here): the error with its errorCode that the app maps to messages.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
