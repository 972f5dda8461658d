/*
 * Draws the rating bottom sheet and connects its actions. `selriLixContent` gets a
 * `RatingViewModel` from Koin and routes system back and both dismiss controls to
 * `closeBottomSheet`. It passes the rate action to `rateApp` with the current context.
 * `ratingButtons` holds no state and takes only the two click callbacks. It lays out a close icon,
 * two illustrations, a title, body text and the two full-width buttons in one padded column, so
 * the layout does not depend on the view model.
 */
package app.selrilix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.qrcode.BottomSheetShape
import app.qrcode.OmniOutlineButton
import app.qrcode.OmniPrimaryButton
import app.qrcode.loadingModifier
import app.ui2.annotatedStringResource
import modifiers.sheetContent
import org.koin.androidx.compose.koinViewModel
import theme.LocalAppColors
import theme.LocalAppTypography
import app.qrcode.OmniCloseButton

@Composable
fun selriLixContent(
    sheetViewModel: RatingViewModel = koinViewModel()
) {
    val ctx = LocalContext.current
    // While this is composed, system back closes the sheet through the view model instead of the
    // default back handling.
    BackHandler { sheetViewModel.closeBottomSheet() }
    // The close icon and the outline "later" button share `onCloseClick`, so both dismiss the
    // sheet the same way.
    ratingButtons(
        onCloseClick = { sheetViewModel.closeBottomSheet() },
        onRateAppClick = { rateApp(ctx, sheetViewModel) }
    )
}

@Composable
fun ratingButtons(
    onCloseClick: () -> Unit,
    onRateAppClick: () -> Unit
) {
    Surface(
        modifier = Modifier.loadingModifier(),
        shape = BottomSheetShape
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .sheetContent()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 40.dp)
        ) {
            // The 16.dp x offset moves the icon 16.dp into the column's 32.dp end padding, so it
            // sits closer to the sheet edge than the other content.
            OmniCloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                tint = LocalAppColors.current.accent
            )
            // A null content description marks these images as decorative, so accessibility
            // services skip them.
            Image(
                painter = painterResource(R.drawable.rating_happy_face_illustration),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(32.dp))
            Image(
                painter = painterResource(R.drawable.rating_star),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.rating_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title
            )
            // The 48.dp bottom padding is what separates the body text from the primary button.
            Text(
                text = annotatedStringResource(R.string.rating_body),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 48.dp),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body
            )
            OmniPrimaryButton(
                onClick = onRateAppClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                content = RatingButtonContent.primaryButtonComposable
            )
            Spacer(Modifier.height(16.dp))
            // Uses the same close callback as the icon, so choosing later only dismisses the
            // sheet.
            OmniOutlineButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                borderColor = LocalAppColors.current.border,
                content = RatingButtonContent.outlineButtonComposable
            )
        }
    }
}
