/*
 * Lays out the push-notification opt-in screen as one vertically scrolling column: an image, a
 * title, a description, body text and a bullet list. A flexible spacer and two buttons follow. The
 * screen keeps no state of its own; the scroll state, system insets, image width and both click
 * callbacks come from the caller. The top inset is applied as padding before the content, and the
 * bottom inset is added to the final spacer.
 */
package app.push.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.OmniPrimaryButton
import theme.AppTypographyKey
import se.q8.mobileapp.R

@Composable
fun PushSettingsContent(
    scrollState: ScrollState,
    insets: PaddingValues,
    contentWidth: Float,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // verticalScroll comes before the paddings, so the inset and the 32dp and 16dp margins sit
    // inside the scrolled content and scroll away with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = insets.calculateTopPadding())
            .padding(horizontal = 32.dp, vertical = 16.dp),
    ) {
        // contentWidth is read as a dp count, so 240f gives a 240dp-wide centred image.
        // ContentScale.Fit keeps its aspect ratio within that width.
        Image(
            painter = painterResource(id = 2131230988),
            contentDescription = null,
            modifier = Modifier
                .width(contentWidth.dp)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit,
        )

        // The text spacing runs 16dp above and below the title, 16dp after the description, then
        // only 4dp after the body, which keeps the body close to the bullet list.
        Text(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 16.dp, bottom = 16.dp),
            text = stringResource(R.string.push_settings_title),
            style = AppTypographyKey.current.header,
        )

        Text(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp),
            text = stringResource(R.string.push_settings_description),
            style = AppTypographyKey.current.body,
        )

        Text(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 4.dp),
            text = stringResource(R.string.push_settings_body),
            style = AppTypographyKey.current.mono,
        )

        // The 32dp bottom padding is the minimum gap left between the list and the buttons,
        // whatever the spacer adds.
        BulletList(
            0.dp,
            modifier = Modifier.padding(bottom = 32.dp),
        )

        // Pushes the buttons to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f, fill = true))

        // The button fills the width at a fixed 56dp height. Tapping it calls onPrimaryClick.
        OmniPrimaryButton(
            onClick = onPrimaryClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
        ) {
            Text(text = stringResource(R.string.push_settings_enable))
        }

        // This button is hard-wired to enabled, so onSecondaryClick can always fire.
        DialogButton(
            enabled = true,
            onClick = onSecondaryClick,
        )

        // For example, a 24dp bottom inset gives a 64dp spacer. When scrolled to the end, the last
        // button therefore clears the system bar by 40dp.
        Spacer(modifier = Modifier.height(insets.calculateBottomPadding() + 40.dp))
    }
}
