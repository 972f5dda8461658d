/*
 * Zero-argument function object; each call returns a new MutableState that starts as false.
 */
package app.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateProvider : Function0<MutableState<Boolean>> by({
    mutableStateOf(false)
})
