package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import theme.AppColors
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppTypography

/** Provides the app's colours ([colors], or the default ones) and typography to [content]. */
@Composable
fun AppTheme(colors: AppColors? = null, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalAppColors provides (colors ?: AppColors()),
        LocalAppTypography provides AppTypography(),
        content = content,
    )
}

/** The theme of the composition, as AppTheme.colors and AppTheme.typography. */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}
