/*
 * Builds the account screen in Compose. AccountScreen reads the name, email and phone of the view
 * model's current user, using empty strings while there is none, and hands them with the view
 * model's click handlers to AccountContent. AccountContent puts a titled back-button screen around
 * AccountDetails, which stacks three AccountInfoSection rows and the delete button in a vertically
 * scrolling column. Each section shows a label, an edit link when it is given a click handler, the
 * value, and optionally a divider.
 */
package account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.qrcode.ContentButton
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.qrcode.BackButtonScreen
import ui.UiText
import theme.LocalAppColors
import theme.LocalAppTypography
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R

@Composable
public fun DeleteAccountButton(onClick: () -> Unit, modifier: Modifier) {
  // The 48 dp height is added to the caller's modifier, so the 32 dp top padding passed in by
  // AccountDetails is kept.
  ContentButton(onClick, modifier.height(48.dp)) {
    Text(text = stringResource(R.string.delete_account))
  }
}

@Composable
public fun AccountInfoSection(header: String, value: String, onEditClick: (() -> Unit)?, showDivider: Boolean) {
  Column(Modifier.fillMaxWidth()) {
    Row(Modifier.padding(top = 24.dp)) {
      // Weight 1 gives the header all the width the edit link leaves, which pushes the link to the
      // end of the row.
      Text(header, Modifier.weight(1f).padding(end = 8.dp), style = LocalAppTypography.current.label)
      // The edit link is only shown for editable values
      if (onEditClick != null) {
        Text(
          stringResource(2131886269),
          Modifier.clickable(onClick = onEditClick),
          textDecoration = TextDecoration.Underline,
          style = LocalAppTypography.current.label
        )
      }
    }
    Text(value, Modifier.padding(top = 8.dp, bottom = 24.dp), style = LocalAppTypography.current.body)
    // AccountDetails passes false only for the phone row, the last one, so no divider is drawn
    // right above the delete button.
    if (showDivider) {
      Divider(color = LocalAppColors.current.divider)
    }
  }
}

@Composable
public fun AccountScreen(modifier: Modifier, viewModel: AccountViewModel = koinViewModel()) {
  // Reading currentUser.value here makes the screen recompose whenever the view model stores a new
  // user.
  val name = viewModel.currentUser.value?.fullName ?: ""
  val email = viewModel.currentUser.value?.email ?: ""
  val phone = viewModel.currentUser.value?.phone ?: ""
  // Keyed on viewModel, each remembered function reference stays the same across recompositions
  // and is only rebuilt for a different view model.
  val onDeleteAccountClick = remember(viewModel) { viewModel::onDeleteAccountClick }
  val onBackClick = remember(viewModel) { viewModel::onBackClick }
  val onNameEditClick = remember(viewModel) { viewModel::onNameEditClick }
  val onEmailEditClick = remember(viewModel) { viewModel::onEmailEditClick }
  val onTelephoneEditClick = remember(viewModel) { viewModel::onTelephoneEditClick }
  AccountContent(name, email, phone, onDeleteAccountClick, onBackClick, onNameEditClick, onEmailEditClick, onTelephoneEditClick, modifier)
}

@Composable
public fun AccountContent(name: String, email: String, phone: String, onDeleteAccountClick: () -> Unit, onBackClick: () -> Unit, onNameEditClick: () -> Unit, onEmailEditClick: () -> Unit, onTelephoneEditClick: () -> Unit, modifier: Modifier) {
  // Remembered at this level and handed down to AccountDetails, which applies it to its column.
  val scrollState = rememberScrollState()
  val emptyArgs = arrayOf<Any>()
  BackButtonScreen(modifier, UiText.ResourceText(2131886279, *emptyArgs), onBackClick) {
    AccountDetails(scrollState, onNameEditClick, name, email, onEmailEditClick, onTelephoneEditClick, phone, onDeleteAccountClick)
  }
}

/** The user's name, email and phone number, each with its edit link, and the delete button. */
@Composable
public fun AccountDetails(scrollState: ScrollState, onNameEditClick: () -> Unit, name: String, email: String, onEmailEditClick: () -> Unit, onTelephoneEditClick: () -> Unit, phone: String, onDeleteAccountClick: () -> Unit) {
  Column(Modifier.fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 16.dp)) {
    AccountInfoSection(stringResource(R.string.account_name), name, onNameEditClick, true)
    AccountInfoSection(stringResource(R.string.account_email), email, onEmailEditClick, true)
    AccountInfoSection(stringResource(R.string.phone_number_title), phone, onTelephoneEditClick, false)
    DeleteAccountButton(onDeleteAccountClick, Modifier.padding(top = 32.dp))
  }
}
