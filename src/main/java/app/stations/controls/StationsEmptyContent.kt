/*
 * Builds the centred message shown in place of the station list. It has a heading and body text
 * from string resources, styled through the AppTypographyKey composition local, and a retry button
 * only when an action is given. StationsVisibilityContents holds the button's label.
 */
package app.stations.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.qrcode.OmniPrimaryButton
import theme.AppTypographyKey

@Composable
fun StationsEmptyContent(onAction: (() -> Unit)?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One variable holds both string ids in turn; each Text reads it before it is reassigned.
        var text: Int
        text = R.string.visibility_action_title
        Text(
            text = stringResource(text),
            textAlign = TextAlign.Center,
            style = AppTypographyKey.current.heading
        )
        text = R.string.share_visibility_message
        Text(
            text = stringResource(text),
            textAlign = TextAlign.Center,
            style = AppTypographyKey.current.body
        )
        // A null onAction hides both the spacer and the button, so the column ends right after the
        // body text.
        if (onAction != null) {
            Spacer(modifier = Modifier.height(12.dp))
            OmniPrimaryButton(
                onClick = onAction,
                modifier = Modifier.height(28.dp),
                content = StationsVisibilityContents.buttonContent
            )
        }
    }
}

/**
 * The label lambda is created once with the object, so the same instance is passed to the button
 * on every recomposition.
 */
object StationsVisibilityContents {
    /** The label of the retry button. */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.stations_retry)) }
}
