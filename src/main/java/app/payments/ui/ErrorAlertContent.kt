package app.payments.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import theme.AppColors

class ErrorAlertContent(
    private val message: String
) {
    /**
     * The text of an error, drawn inside an AlertBox content block.
     */
    @Composable
    fun render() {
        Text(
            text = message,
            color = AppColors.current.errorText
        )
    }
}
