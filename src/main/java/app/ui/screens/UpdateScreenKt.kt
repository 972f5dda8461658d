/*
 * Shows an update prompt. UpdateScreen makes the system bars transparent, applies the app theme
 * and passes UpdateBanner a click action built from a coroutine scope, the context and UrlUseCase.
 * UpdateBanner only lays out an image, a message and a button, so it works with any click handler.
 * The use case comes from Koin unless a caller passes one in.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.qrcode.OmniPrimaryButton
import app.ui.theme.AppTheme
import app.usecase.UrlUseCase
import theme.LocalAppColors
import theme.LocalAppTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.compose.koinInject

@Composable
fun UpdateScreen(modifier: Modifier = Modifier, paddingValues: PaddingValues = PaddingValues(0.dp), urlUseCase: UrlUseCase = koinInject()) {

    // Dark bar icons are chosen when the system theme is light, so they contrast with the content
    // behind the transparent bars.
    val useDarkIcons = !isSystemInDarkTheme()

    val systemUiController = rememberSystemUiController()

    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    // Keyed on the controller and the icon choice, so the bar colours are applied again when the
    // system theme changes.
    LaunchedEffect(
        systemUiController,
        useDarkIcons,
    ) {
        systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = useDarkIcons)
    }

    AppTheme(null) {
        // The action gets the composition's coroutine scope, which is cancelled when the screen
        // leaves composition. The action is rebuilt on each recomposition of this block.
        UpdateBanner(
            onUpdateClick = ShareAppAction(scope, context, urlUseCase),
            modifier = modifier,
            paddingValues = paddingValues,
        )
    }
}

@Composable
fun UpdateBanner(onUpdateClick: () -> Unit, modifier: Modifier = Modifier, paddingValues: PaddingValues = PaddingValues(0.dp)) {
    // Horizontal padding is fixed at 64 dp, and the top and bottom padding come from
    // paddingValues.
    Box(modifier = modifier
        .fillMaxSize()
        .padding(
            start = 64.dp,
            top = paddingValues.calculateTopPadding(),
            end = 64.dp,
            bottom = paddingValues.calculateBottomPadding()
        )) {
        // The column is centred vertically inside the Box, and its children are centred
        // horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(2131230961), contentDescription = null)
            Text(
                text = stringResource(2131886343),
                modifier = Modifier.padding(vertical = 32.dp),
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body
            )
            // The wrapper lambda reads onUpdateClick only at click time. The 200 × 56 dp button
            // takes its content from ButtonSingletons.
            OmniPrimaryButton(onClick = {
                onUpdateClick()
            }, modifier = Modifier
                .height(56.dp)
                .width(200.dp), content = ButtonSingletons.buttonLambda)
        }
    }
}
