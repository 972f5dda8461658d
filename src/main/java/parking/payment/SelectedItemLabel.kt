package parking.payment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.format.CurrencyFormatter
import theme.LocalAppTypography
import app.ui2.formatPrice

/**
 * Centred in the enclosing Box. licensePlate passes through formatPrice and CurrencyFormatter, and
 * only the resulting text is shown.
 */
@Composable
fun BoxScope.SelectedItemLabel(licensePlate: String) {
    Text(
        CurrencyFormatter.format(licensePlate.formatPrice(Color.Black, Color.Black)).text,
        style = LocalAppTypography.current.title,
        modifier = Modifier.align(Alignment.Center)
    )
}
