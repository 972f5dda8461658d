/*
 * Stores an index, a modifier and two integers, then passes them in that order to ProfileStatCard
 * each time the instance is invoked.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenWithModifierLambda(
    private val index: Int,
    private val modifier: Modifier,
    private val primary: Int,
    private val secondary: Int
){
    @Composable
    operator fun invoke() {
        ProfileStatCard(index, modifier, primary, secondary)
    }
}
