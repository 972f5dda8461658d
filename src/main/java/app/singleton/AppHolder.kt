/*
 * Holds one app-wide mutable reference to a `KoinAppHolder`, null until assigned.
 */
package app.singleton

import di.KoinAppHolder

/**
 * Suppresses the lint warning on the underscore-prefixed property name.
 */
@Suppress("ObjectPropertyName")
object AppHolder {
    var _sharedState: KoinAppHolder? = null
}
