package app.auth.errors

import ui.UiText

/** A phone log-in for a number that has no account yet: the sign-up form has to be filled in. */
class InitTokenRequiredException(val errorText: UiText) : Exception("Sign-up required")
