package app.push.domain

import app.push2.PushTokenApi

/** The backend's push-token endpoint as the registration use case calls it. */
interface PushTokenClient : PushTokenApi
