package app.push.domain

import android.content.Context
import app.push2.PushRegistrationListener

/** The notification-permission state that the shell reads through [PushRegistrationListener]. */
interface PushPermissionRepository : PushRegistrationListener {
    fun refreshState(context: Context)
}
