package app.state

import kotlinx.coroutines.flow.StateFlow

/** Whether the notification-permission prompt may be offered now. */
typealias PushState = StateFlow<Boolean>
