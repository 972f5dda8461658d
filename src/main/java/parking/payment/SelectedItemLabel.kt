package parking.payment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import theme.LocalAppTypography

/**
 * Centred in the enclosing Box. licensePlate is shown in its plate format, and
 * only the resulting text is shown.
 */
@Composable
fun BoxScope.SelectedItemLabel(licensePlate: String) {
    Text(
        PlateNumberVisualTransformation.filter(AnnotatedString(licensePlate)).text,
        style = LocalAppTypography.current.title,
        modifier = Modifier.align(Alignment.Center)
    )
}
