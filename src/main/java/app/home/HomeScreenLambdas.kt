package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.LoadingIndicator
import theme.LocalAppTypography

/**
 * Holds shared item lambdas so that each recomposition of the home list reuses the same instances.
 */
internal object HomeScreenLambdas {
    /**
     * The headline that always appears as the first row of the list.
     */
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(2131886406),
            style = LocalAppTypography.current.headline
        )
    }

    /**
     * A section title with 8dp of top padding. It sits above the service items.
     */
    val sectionTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(2131886405),
            style = LocalAppTypography.current.title,
            modifier = Modifier.padding(top = 8.0.dp)
        )
    }

    /**
     * An 8dp vertical gap that separates the service items from the feature list.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(height = 8.0.dp)
        )
    }

    /**
     * A full-width box that holds the loading indicator. It is shown in place of the features
     * while they load.
     */
    val loadingLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            LoadingIndicator()
        }
    }
}
