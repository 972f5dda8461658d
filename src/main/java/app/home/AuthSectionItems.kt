/*
 * Builds a lazy-list item showing the auth section, with its sign-up and log-in actions bound to
 * the view model.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.auth.ui.AuthSectionContent

internal fun AuthSectionItems(
    viewModel: HomeViewModel,
): @Composable LazyItemScope.() -> Unit = {
    AuthSectionContent(
        SignUpAction(viewModel),
        LogInAction(viewModel),
    )
}
