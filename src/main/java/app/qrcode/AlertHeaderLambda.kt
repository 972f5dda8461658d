/*
 * Holds a modifier and a card state so the instance can be passed around and called like a
 * composable lambda. Calling it draws the state's title, centred, above a full-width divider, in a
 * padded column. The column sits inside a Box that takes the stored modifier.
 */
package app.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.UiState
import text.format
import theme.AppColors

class AlertHeaderLambda(
  private val modifier: Modifier,
  private val info: UiState.CardState<*>
) {
  @Composable
  operator fun invoke() =
      Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp)) {
              // A null title skips the Text, so only the divider is drawn and the 32dp spacing
              // above it does not appear.
              info.title?.let { title ->
                Text(title.format(), color = AppColors.current.textPrimary, textAlign = TextAlign.Center)
              }
              AlertDivider(fullWidth = true)
            }
      }

}
