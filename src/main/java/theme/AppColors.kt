/*
 * Defines the app's colour roles as one immutable data class whose defaults draw on a small
 * private palette, and publishes an instance through a static composition local. Many roles share
 * a palette entry, so changing a palette value moves every role that defaults to it, while a
 * single role changes by passing it to the constructor or to copy. Screens read the instance
 * provided above them, or the defaults when nothing is provided.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Private, so screens reach these values only through the roles of AppColors.
 */
private val Ink = Color(0xFF1B1B1F)
private val Grey = Color(0xFF5F6368)
private val LightGrey = Color(0xFFDADCE0)
private val Paper = Color(0xFFFFFFFF)
private val Mist = Color(0xFFF3F4F6)
private val Brand = Color(0xFF0B5CAD)
private val BrandLight = Color(0xFFDCEBFA)
private val Accent = Color(0xFFF28C00)
private val AccentLight = Color(0xFFFFE8C7)
private val Red = Color(0xFFC62828)
private val RedLight = Color(0xFFFDE7E7)
private val Green = Color(0xFF2E7D32)

/** The app's colour roles; screens read them through LocalAppColors / AppColors.current. */
@Immutable
data class AppColors(
    val background: Color = Paper,
    val screenBackground: Color = Paper,
    val surface: Color = Paper,
    val onSurface: Color = Ink,
    val onBackground: Color = Ink,
    val cardBackground: Color = Mist,
    val cardContent: Color = Ink,
    val imageBackground: Color = Mist,
    val primary: Color = Brand,
    val onPrimary: Color = Paper,
    val secondary: Color = BrandLight,
    val accent: Color = Accent,
    val accentBackground: Color = AccentLight,
    val accentContainer: Color = AccentLight,
    val onAccentContainer: Color = Ink,
    val text: Color = Ink,
    val textPrimary: Color = Ink,
    val textSecondary: Color = Grey,
    val bodyText: Color = Ink,
    val content: Color = Ink,
    val contentColor: Color = Ink,
    val contentPrimary: Color = Ink,
    val contentSecondary: Color = Grey,
    val description: Color = Grey,
    val numberText: Color = Ink,
    val statusText: Color = Green,
    val statusHighlight: Color = Green,
    val statusDefault: Color = Grey,
    val actionText: Color = Brand,
    val link: Color = Brand,
    val icon: Color = Ink,
    val iconTint: Color = Ink,
    val iconColor: Color = Ink,
    val iconPrimary: Color = Brand,
    val iconAccent: Color = Accent,
    val iconBackground: Color = Mist,
    val closeIcon: Color = Ink,
    val chevron: Color = Grey,
    val divider: Color = LightGrey,
    val outline: Color = LightGrey,
    val border: Color = LightGrey,
    val disabled: Color = LightGrey,
    val buttonBackground: Color = Brand,
    val buttonContent: Color = Paper,
    val secondaryButton: Color = BrandLight,
    val progressBarColor: Color = Brand,
    val notificationColor: Color = Accent,
    val warning: Color = Accent,
    val error: Color = Red,
    val errorText: Color = Red,
    val errorBackground: Color = RedLight,
    val destructive: Color = Red,
    val onAlert: Color = Paper,
    val infoText: Color = Brand,
    val infoBackground: Color = BrandLight,
) {
    // current, colorsKey and AppColorsLocal all lead to the same LocalAppColors; the last two
    // return the local itself, not the colours.
    companion object {
        val current: AppColors
            /**
             * ReadOnlyComposable, since the getter only reads the composition local and writes
             * nothing to the composition.
             */
            @Composable @ReadOnlyComposable get() = LocalAppColors.current

        /** The colours' composition local, for callers that write AppColors.colorsKey.current (or AppColorsLocal). */
        val colorsKey get() = LocalAppColors
        val AppColorsLocal get() = LocalAppColors
    }
}

/**
 * A static local: providing a new AppColors recomposes everything under the provider, not only the
 * readers, which suits values that rarely change. Without a provider, the defaults of AppColors()
 * apply.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors() }
