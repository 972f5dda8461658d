package com.lordedex.api.data.database

/** The type converters that LordedexDatabase names; its entities' columns are plain SQL types. */
class Converters
