/*
 * Contract to attach, enable or disable, reset, refresh and read push registration state.
 */
package app.push2

import android.content.Context
import app.state.PushState

interface PushRegistrationListener {
    fun onAttach(context: Context)
    fun setEnabled(enabled: Boolean)
    fun reset()
    fun getState(): PushState
    fun refresh()
}
