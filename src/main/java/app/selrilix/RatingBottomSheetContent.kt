/*
 * Exposes the rating sheet as a column-scoped composable lambda for a navigation destination; it
 * ignores its back stack entry and renders `selriLixContent`.
 */
package app.selrilix

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object RatingBottomSheetContent {
    val sheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        RatingBottomSheetLambda.Content()
    }

    private object RatingBottomSheetLambda {

        @Composable
        fun Content() {
            selriLixContent()
        }
    }
}
