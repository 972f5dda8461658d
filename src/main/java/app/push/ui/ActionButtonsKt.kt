/*
 * Builds the bottom-sheet prompt that asks the user to continue or open settings, plus a centered
 * dialog button. ActionBar stacks a close button, two text blocks, the shared BulletList and
 * ButtonRow in one scrolling column, then ends with space for the bottom inset. ButtonRow emits
 * its two full-width buttons straight into the caller's layout, which lets WidthScaledBlock reuse
 * the same pair. Clicks go unchanged to the callbacks the caller passes in.
 */
package app.push.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.OmniCloseButton
import app.qrcode.LabelButton
import app.qrcode.OmniOutlineButton
import app.qrcode.OmniPrimaryButton
import app.qrcode.BottomSheetShape
import theme.AppColors
import theme.AppTypography
import se.q8.mobileapp.R

@Composable
internal fun ActionBar(
    onSettingsClick: () -> Unit,
    onContinueClick: () -> Unit,
    onExitClick: () -> Unit,
    modifier: Modifier,
    bottomPadding: PaddingValues,
) {
    // Remembered across recompositions so the scroll position is kept; the sheet content can grow
    // taller than the screen on small devices or with large fonts.
    val scrollState = rememberScrollState()

    Surface(modifier = modifier, shape = BottomSheetShape) {
        // Padding comes before verticalScroll, so the 32 dp side margins frame the scrolling area
        // instead of scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp)
                .verticalScroll(scrollState)
        ) {
            OmniCloseButton(onClick = onExitClick, tint = AppColors.current.icon)

            Text(stringResource(R.string.message_prompt),
                modifier = Modifier.align(Alignment.Start).padding(top = 16.dp, bottom = 16.dp),
                style = AppTypography.current.title,
            )

            Text(stringResource(R.string.message_prompt2),
                modifier = Modifier.align(Alignment.Start).padding(bottom = 16.dp),
                style = AppTypography.current.body,
            )

            BulletList(modifier = Modifier.padding(bottom = 16.dp))

            ButtonRow(
                onSettingsClick = onSettingsClick,
                onContinueClick = onContinueClick,
            )

            // Keeps the content clear of the bottom inset
            Spacer(modifier = Modifier.height(bottomPadding.calculateBottomPadding() + 40.dp))
        }
    }
}

/**
 * The ColumnScope receiver is what makes align(CenterHorizontally) available, so this can only be
 * called from inside a Column body.
 */
@Composable
internal fun ColumnScope.DialogButton(
    enabled: Boolean,
    onClick: () -> Unit
) {
    LabelButton(
        text = stringResource(R.string.dialog_button),
        onClick = onClick,
        modifier = Modifier.padding(top = 24.dp).align(Alignment.CenterHorizontally),
        enabled = enabled,
    )
}

/**
 * There is no wrapping layout: the primary button, a 16 dp gap and the outline button go straight
 * into the caller, so they stack only when called from a Column, as both callers here do.
 */
@Composable
fun ButtonRow(
    onSettingsClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    val buttonHeight = 56.dp

    OmniPrimaryButton(
    onClick = onContinueClick,
    modifier = Modifier
    .fillMaxWidth()
    .height(buttonHeight),
    content = {
        Text(stringResource(R.string.continue_button),
            style = AppTypography.current.button)
    },
    )

    Spacer(modifier = Modifier.height(16.dp))

    OmniOutlineButton(
        onClick = onSettingsClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(buttonHeight),
        content = {
            Text(stringResource(R.string.settings_button),
                style = AppTypography.current.button)
        },
    )
}
