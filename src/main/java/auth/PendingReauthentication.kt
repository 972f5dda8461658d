package auth

import navigation.NavRoute

/**
 * What to return to, and what to try again, once the user has confirmed a recent log-in; the
 * phone re-authentication takes both when it succeeds.
 */
object PendingReauthentication {
    var destination: NavRoute? = null
    var retryAction: (() -> Unit)? = null
}
