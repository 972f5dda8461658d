/*
 * Lays out the stepper frame in a Column. From top to bottom it holds bottomBar with the progress,
 * back action, optional cancel action and a string resource, then the step title, then the
 * caller's content, with ColumnInset last.
 */
package parking.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.ColumnInset
import app.qrcode.bottomBar
import theme.AppTypographyKey

object StepHeader {

    @Composable
    fun WashPurchaseStepper(
        stepHeader: String,
        progress: Float,
        onBackClick: () -> Unit,
        modifier: Modifier,
        onCancelClick: (() -> Unit)?,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // content runs inside this Column, so its ColumnScope is what StepContent uses for weight.
        Column(modifier) {
            bottomBar(
                progress,
                onBackClick,
                onCancelClick,
                stringResource(2131887282)
            )
            // The 40 dp top and 16 dp bottom padding separate the title from the bar above and
            // from the step content below.
            Text(
                stepHeader,
                Modifier.padding(top = 40.dp, bottom = 16.dp),
                style = AppTypographyKey.current.body
            )
            content()
            ColumnInset()
        }
    }
}
