/*
 * Shows an alert inside an AnimatedVisibility block: a full-width AlertBox 16 dp below what comes
 * before it, tinted for error or info, holding the text that AlertBoxContent draws.
 */
package phoneauth

import androidx.compose.foundation.layout.Box

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.qrcode.AlertBox
import theme.AppColors

class AnimatedAlertContent(
    private val isError: Boolean,
    private val message: String,
) {
    @Composable
    fun AnimatedVisibilityScope.AnimatedAlert() {
        AlertBox(
            Modifier.fillMaxWidth().padding(top = 16.dp),
            backgroundColor = if (isError) AppColors.current.errorBackground else AppColors.current.infoBackground,
            content = { Box { with(AlertBoxContent(isError, message)) { Content() } } },
        )
    }
}
