/*
 * Lays out a scrollable read-only summary: first name, last name and title each appear in an
 * AccountInfoSection whose header comes from a raw resource id, followed by a save button and a
 * bottom spacer. The name callbacks take no argument and only receive the sections' edit clicks,
 * so no text is edited here. The title section gets a null edit click and no divider.
 */
package account.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.BottomSpacer
import app.qrcode.OmniPrimaryButton
import androidx.compose.material.Text
import se.q8.mobileapp.R

@Composable
fun NameFormContent(
    firstName: String,
    lastName: String,
    title: String,
    scrollState: ScrollState,
    onFirstNameChange: () -> Unit,
    onLastNameChange: () -> Unit,
    onCloseClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    Column(
        modifier = Modifier.verticalScroll(scrollState)
    ) {
        AccountInfoSection(
            header = stringResource(2131886271),
            value = firstName,
            onEditClick = onFirstNameChange,
            showDivider = true
        )

        AccountInfoSection(
            header = stringResource(2131886270),
            value = lastName,
            onEditClick = onLastNameChange,
            showDivider = true
        )

        AccountInfoSection(
            header = stringResource(2131886272),
            value = title,
            onEditClick = null,
            showDivider = false
        )

        Spacer(modifier = Modifier.weight(1f))

        // This save button has no enabled condition, so it calls onSaveClick whatever the values
        // are.
        OmniPrimaryButton(
            onClick = onSaveClick,
            modifier = Modifier.padding(bottom = 64.dp)
        ) { Text(stringResource(R.string.save)) }

        BottomSpacer()
    }
}
