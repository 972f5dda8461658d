package app.events3

import analytics.AnalyticsEvent

/**
 * These are plain classes, not data objects, so every instance is distinct and equality compares
 * identity only.
 */
sealed class ScreenEvent : AnalyticsEvent(9) {
    class First : ScreenEvent()
    class Second : ScreenEvent()
    class Third : ScreenEvent()
    class Fourth : ScreenEvent()
    class Fifth : ScreenEvent()
    class Sixth : ScreenEvent()
    class Seventh : ScreenEvent()
    class Eighth : ScreenEvent()
    class Ninth : ScreenEvent()
    class Tenth : ScreenEvent()
    class Eleventh : ScreenEvent()
    class Twelfth : ScreenEvent()
    class Thirteenth : ScreenEvent()
}
