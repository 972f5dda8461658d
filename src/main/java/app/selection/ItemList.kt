/*
 * A country picker and a phone number field for Compose screens. The picker's LazyColumn takes its
 * content from lazyColumnContent, which is given the preferred and all countries, the current
 * choice and the click callback; itemsSection lays out one titled block of country rows, and
 * ItemRow draws each row. The phone field's dial code is a tappable area that only reports the tap
 * through onChangeCountry. The country the caller holds, together with the typed text, decides
 * whether the field's keyboard action and button send anything.
 */
package app.selection

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.country.Country
import app.phonenumber.isValidPhoneNumber
import app.qrcode.OmniPrimaryButton
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/** The country picker: the preferred countries first, then all; the list has no search field. */
@Composable
fun ItemList(
    selectedItem: Country?,
    preferredItems: List<Country>,
    allItems: List<Country>,
    onItemClick: (Country) -> Unit,
    modifier: Modifier,
    isEnabled: Boolean,
) {
    // The whole list body comes from lazyColumnContent; the selected country and click callback
    // pass through unchanged, so a selection change rebuilds the content.
    LazyColumn(modifier, content = lazyColumnContent(preferredItems, selectedItem, onItemClick, allItems))
}

/**
 * Emits one header item under key, then items.size rows without keys, so rows are identified by
 * position; each section needs its own key because keys must be unique within one LazyColumn.
 */
fun LazyListScope.itemsSection(
    key: String,
    @StringRes titleRes: Int,
    items: List<Country>,
    selectedItem: Country?,
    onItemClick: (Country) -> Unit,
) {
    item(key = key, content = sectionHeaderLambda(titleRes))
    items(items.size, contentType = nullItemLambda, itemContent = itemsLambda(items, selectedItem, onItemClick))
}

/** A country: its flag, name and dial code, and whether it is the chosen one. */
@Composable
fun ItemRow(isSelected: Boolean, item: Country, modifier: Modifier) {
    // The name takes weight 1, so it fills the middle and pushes the dial code and selection mark
    // to the row's end.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // A country without an icon gets neither flag nor spacer, so its name starts at the row's
        // edge.
        item.icon?.let {
            Icon(painterResource(it), contentDescription = null, tint = Color.Unspecified)
            Spacer(Modifier.width(12.dp))
        }
        Text(item.name, Modifier.weight(1f), style = LocalAppTypography.current.body)
        Text(item.dialCode, Modifier.padding(horizontal = 16.dp), color = LocalAppColors.current.textSecondary)
        // Switching isSelected animates between the two states that animatedContentLambda draws,
        // so a new choice animates both the old row and the new one.
        AnimatedContent(targetState = isSelected, content = animatedContentLambda)
    }
}

/**
 * The phone number and the country it belongs to, whose dial code opens the picker. With
 * [onSubmit] and [buttonTextRes], a button sends the country and the number once it is valid.
 */
@Composable
fun PhoneNumberInputField(
    country: Country?,
    phoneNumber: TextFieldValue,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    onChangeCountry: () -> Unit,
    modifier: Modifier = Modifier,
    onSubmit: ((Country, String) -> Unit)? = null,
    @StringRes buttonTextRes: Int? = null,
    enabled: Boolean = true,
) {
    // Validity is recomputed on every recomposition from the current text, country and enabled
    // flag, so it is never stale after a country change.
    val isValid = isValidPhoneNumber(phoneNumber, country, enabled)
    // Both the keyboard's Done and the button call this, and Done stays available even when the
    // button is disabled, so the guard is what keeps invalid input or a missing country from
    // reaching onSubmit; with no onSubmit it does nothing.
    val submit = { if (isValid && country != null) onSubmit?.invoke(country, phoneNumber.text) }
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(
                Modifier.clickable(onClick = onChangeCountry).padding(end = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no country yet, no flag shows and the dial code text is empty, but the area
                // stays tappable so a country can still be picked.
                country?.icon?.let { Icon(painterResource(it), contentDescription = null, tint = Color.Unspecified) }
                Text(country?.dialCode.orEmpty(), Modifier.padding(start = 4.dp), style = LocalAppTypography.current.body)
            }
            // Weight 1 gives the field all the width the country area leaves.
            OutlinedTextField(
                value = phoneNumber,
                onValueChange = onPhoneNumberChange,
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.phoneAuth_phone)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { submit() }),
            )
        }
        // The button needs both a callback and a label; with onSubmit alone, Done on the keyboard
        // still submits but there is no button.
        if (onSubmit != null && buttonTextRes != null) {
            Spacer(Modifier.height(32.dp))
            // Disabled while the number is invalid, which matches submit's own check.
            OmniPrimaryButton(onClick = submit, modifier = Modifier.fillMaxWidth().height(56.dp), enabled = isValid) {
                Text(stringResource(buttonTextRes), style = LocalAppTypography.current.button)
            }
        }
    }
}
