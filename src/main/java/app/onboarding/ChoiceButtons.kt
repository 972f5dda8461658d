/*
 * Lays out one onboarding page as a column with 16dp between items: title, subtitle, an optional
 * top slot, an illustration, an optional bottom slot and a full-width primary button that calls
 * onClick. The texts come from string resource ids and use the styles from LocalAppTypography.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.OmniPrimaryButton
import theme.LocalAppTypography

/**
 * The four Res parameters are resource ids. topContent and bottomContent default to empty, so a
 * caller fills only the slots it needs.
 */
@Composable
public fun ChoiceButtonsRow(
    titleRes: Int,
    subtitleRes: Int,
    iconRes: Int,
    buttonLabelRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    topContent: @Composable () -> Unit = {},
    bottomContent: @Composable () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(titleRes),
            style = LocalAppTypography.current.headline
        )
        Text(
            text = stringResource(subtitleRes),
            style = LocalAppTypography.current.body
        )
        topContent()
        // weight(1.0f) gives the image whatever height the other children leave free, so the
        // texts, slots and button keep their own size and the image takes the rest. FillHeight
        // scales the picture to that height, and a null contentDescription makes accessibility
        // services skip it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f),
            contentScale = ContentScale.FillHeight
        )
        bottomContent()
        OmniPrimaryButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            Text(
                text = stringResource(buttonLabelRes),
                style = LocalAppTypography.current.button
            )
        }
    }
}
