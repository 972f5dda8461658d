/*
 * Stores the arguments for DialogLayout, so calling the instance as a composable draws that layout
 * with the stored modifier, state and icon slots and a false flag.
 */
package app.qrcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dialog.DialogState
import dialog.IconScope
import dialog.TrailingIconScope
import widgets.DialogLayout

class DialogContentLambda(
  private val modifier: Modifier,
  private val state: DialogState,
  private val leadingIcon: @Composable IconScope.() -> Unit,
  private val trailingIcon: @Composable TrailingIconScope.() -> Unit,
) {
  @Composable
  operator fun invoke() = DialogLayout(modifier, state, false, t5.b_2.l(E.L_2.k(Modifier)), leadingIcon, trailingIcon)

}
