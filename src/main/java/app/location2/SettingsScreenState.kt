package app.location2

import androidx.annotation.StringRes
import se.q8.mobileapp.R

/** What the wash log-in sheet asks for: log-in to buy a wash, or to move the washes of the old app. */
enum class SettingsScreenState(@StringRes val titleRes: Int) {
    GENERIC(R.string.wash_log_in_sheet_title),
    MIGRATION(R.string.wash_migration_log_in_sheet_title)
}
