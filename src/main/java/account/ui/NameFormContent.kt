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
import components.BottomInsetSpacer

/**
 * Read-only summary. Each section reports a click instead of editing text, so the change callbacks
 * take no value. The title section has no click handler and is disabled, so it cannot be changed
 * from here.
 */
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
        AccountSection(
            label = stringResource(2131886271),
            value = firstName,
            onClick = onFirstNameChange,
            enabled = true
        )

        AccountSection(
            label = stringResource(2131886270),
            value = lastName,
            onClick = onLastNameChange,
            enabled = true
        )

        AccountSection(
            label = stringResource(2131886272),
            value = title,
            onClick = null,
            enabled = false
        )

        Spacer(modifier = Modifier.weight(1f))

        // The 64dp bottom padding keeps the button that far above the inset spacer.
        BottomActionButton(
            onClick = onSaveClick,
            modifier = Modifier.padding(bottom = 64.dp)
        )

        BottomInsetSpacer()
    }
}
