/*
 * Declares two read-write properties: a success trigger count and a displayed date.
 */
package app.rating

import java.time.Instant

interface RatingStore {

    var successTriggerCount: Int

    var displayedDate: Instant
}
