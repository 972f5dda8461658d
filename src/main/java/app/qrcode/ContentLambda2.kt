/*
 * Holds a RowScope content lambda and its scope; invoking it runs the lambda on that scope.
 */
package app.qrcode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class ContentLambda2(
    val content: @Composable RowScope.() -> Unit,
    val scope: RowScope
) {
    @Composable
    operator fun invoke() {
        scope.content()
    }
}
