package app.map.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Each holder wraps one shared lambda instance, so every use refers to the same object.
 */
object ComposableSingletons {

    /** Shown in the stations section while the stations load. */
    @JvmField
    val placeholderLambda: @Composable () -> Unit = {
        StationsLoadingIndicator(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
    }

    /** Shown under the search results header when nothing matches. */
    @JvmField
    val textLambda: @Composable () -> Unit = {
        Text(text = stringResource(2131887180), modifier = Modifier.fillMaxWidth().padding(16.dp))
    }
}
