package fcm

import app.push.PushManager

/** The start-up's name for the push manager, which holds the token store. */
typealias FcmTokenHolder = PushManager
