/*
 * Builds the maintenance screen. MaintenanceScreen sets the system bar colors, applies AppTheme
 * and shows an animated white surface. That surface reaches MaintenanceContent through
 * AnimatedMaintenanceContent, VisibilityScopeContent and MaintenanceContentLambda.
 * MaintenanceContent centres a logo, a title and a message between fixed side margins and the
 * caller's vertical insets. It reads colors and typography from LocalAppColors and
 * LocalAppTypography, so it must run inside a theme that provides them.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun MaintenanceScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // Dark bar icons are requested only when the system is in light theme.
    val enabled = !isSystemInDarkTheme()

    val state = rememberSystemUiController()
    // Keying the effect on both values reruns it whenever the system theme flips, so the icon
    // color follows the theme.
    LaunchedEffect(state, enabled) { MaintenanceScreenEffect(state, enabled) }

    AppTheme(null) {
        AnimatedMaintenanceContent(modifier, paddingValues)
    }
}

@Composable
fun MaintenanceContent(modifier: Modifier = Modifier, paddingValues: PaddingValues) {
    // Horizontal padding is a fixed 64.dp on each side. Only the top and bottom insets come from
    // paddingValues, and its start and end values are ignored.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = 64.dp,
                top = paddingValues.calculateTopPadding(),
                end = 64.dp,
                bottom = paddingValues.calculateBottomPadding(),
            ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With contentDescription null, accessibility services treat the logo as decorative.
            Image(
                painter = painterResource(R.drawable.app_nav_logo),
                contentDescription = null,
            )
            // The title takes the primary text color, and the message below takes the secondary
            // one.
            Text(
                text = stringResource(R.string.maintenance_title),
                modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
                color = LocalAppColors.current.text,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title,
            )
            Text(
                text = stringResource(R.string.maintenance_message),
                color = LocalAppColors.current.secondary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body,
            )
        }
    }
}
