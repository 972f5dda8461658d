/*
 * Defines the app's text styles as one immutable data class built from a shared helper, and
 * publishes it through a static composition local with two read paths. Each default is a size, a
 * weight and a line height; a few add an underline or a monospace family through copy, which keeps
 * the helper's size and line height. Screens read the provided instance through
 * AppTypography.current or AppTypographyKey.current, which return the same value.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Line height defaults to six sp above the font size, e.g. style(16) gives 16sp text on a 22sp
 * line and style(32, FontWeight.Bold) 32sp on 38sp; weight defaults to Normal.
 */
private fun style(size: Int, weight: FontWeight = FontWeight.Normal, line: Int = size + 6) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = line.sp)

/** The app's text styles; screens read them through LocalAppTypography / AppTypography.current. */
@Immutable
data class AppTypography(
    val headlineLarge: TextStyle = style(32, FontWeight.Bold),
    val headline: TextStyle = style(28, FontWeight.Bold),
    val headlineSmall: TextStyle = style(24, FontWeight.Bold),
    val heading: TextStyle = style(22, FontWeight.Bold),
    val screenTitle: TextStyle = style(22, FontWeight.Bold),
    val toolbarTitle: TextStyle = style(20, FontWeight.Bold),
    val toolbarSubtitle: TextStyle = style(14),
    val header: TextStyle = style(20, FontWeight.Bold),
    val inlinedHeader: TextStyle = style(18, FontWeight.Bold),
    val title: TextStyle = style(18, FontWeight.SemiBold),
    val titleMedium: TextStyle = style(16, FontWeight.SemiBold),
    val cardTitle: TextStyle = style(16, FontWeight.SemiBold),
    val cardSubtitle: TextStyle = style(14),
    val alertTitle: TextStyle = style(18, FontWeight.SemiBold),
    val alertBody: TextStyle = style(16),
    val sectionHeader: TextStyle = style(16, FontWeight.SemiBold),
    val sectionTitle: TextStyle = style(16, FontWeight.SemiBold),
    val subtitle: TextStyle = style(16),
    val bodyLarge: TextStyle = style(18),
    val body: TextStyle = style(16),
    val bodyMedium: TextStyle = style(16),
    val bodySmall: TextStyle = style(14),
    val bodyEmphasis: TextStyle = style(16, FontWeight.SemiBold),
    val emphasisStyle: TextStyle = style(16, FontWeight.SemiBold),
    val listItem: TextStyle = style(16),
    val toggleLabel: TextStyle = style(16),
    val label: TextStyle = style(14, FontWeight.Medium),
    val labelLarge: TextStyle = style(16, FontWeight.Medium),
    val clickableLabel: TextStyle = style(14, FontWeight.Medium).copy(textDecoration = TextDecoration.Underline),
    val link: TextStyle = style(16).copy(textDecoration = TextDecoration.Underline),
    val button: TextStyle = style(16, FontWeight.SemiBold),
    val caption: TextStyle = style(12),
    val priceStyle: TextStyle = style(18, FontWeight.Bold),
    val headerStyle: TextStyle = style(16, FontWeight.SemiBold),
    val titleStyle: TextStyle = style(18, FontWeight.SemiBold),
    val error: TextStyle = style(14),
    val mono: TextStyle = style(16).copy(fontFamily = FontFamily.Monospace),
) {
    // current reads LocalAppTypography, so it can only be called from a composition.
    companion object {
        val current: AppTypography
            @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    }
}

/**
 * A static local: a newly provided value recomposes the whole subtree under its provider; with no
 * provider, the defaults of AppTypography() apply.
 */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/** The typography of the composition, as AppTypographyKey.current. */
object AppTypographyKey {
    /**
     * The same read as AppTypography.current; AppThemeKey returns this object, so
     * AppTypographyKey.AppThemeKey.current reaches it too.
     */
    val current: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current

    /** The same, for callers that write AppTypographyKey.AppThemeKey.current. */
    val AppThemeKey get() = this
}
