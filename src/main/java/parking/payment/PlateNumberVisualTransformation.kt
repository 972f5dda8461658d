package parking.payment

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.payments.format.formatPlateNumber

// Форматирует номер тс при вводе
object PlateNumberVisualTransformation : VisualTransformation {
    /**
     * Plate formatting, including the offset mapping between raw and shown text, comes from
     * formatPlateNumber.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        return formatPlateNumber(text)
    }
}
