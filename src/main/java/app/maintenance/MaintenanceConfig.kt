/*
 * Maintenance window; a missing start or end leaves that side open.
 */
package app.maintenance

import java.time.Instant

data class MaintenanceConfig(
    val enabled: Boolean,
    val startDate: Instant?,
    val endDate: Instant?,
)
