package session

/** The session (its user and account) under the name that the delete-account sheet's holder takes. */
typealias SessionStore = SessionManager
