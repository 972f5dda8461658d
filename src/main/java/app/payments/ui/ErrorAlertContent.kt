package app.payments.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import theme.AppColors

class ErrorAlertContent(
    private val message: String
) {
    /**
     * This is an extension on AlertBoxScope, so it can only be called inside an AlertBox content
     * block.
     */
    @Composable
    fun AlertBoxScope.render() {
        Text(
            text = message,
            color = AppColors.current.i
        )
    }
}
