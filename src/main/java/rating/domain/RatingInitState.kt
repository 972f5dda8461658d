package rating.domain

import java.time.Duration

/**
 * When the rating prompt is due: once [successCount] success events have been counted since it was
 * last shown, and no sooner than [interval] after it was last shown.
 */
class RatingInitState(
    val successCount: Int = 3,
    val interval: Duration = Duration.ofDays(90),
)
