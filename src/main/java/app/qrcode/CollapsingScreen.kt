/*
 * Builds a screen with a collapsing toolbar above a body that renders a `UiState`.
 * `CollapsingToolbarScreen` remembers one scaffold state and hands that same instance both to
 * `CollapsingScreenLayout` and to `ScreenToolbar`, so the scaffold and the top bar always read one
 * collapse state. `CollapsingScreenLayout` wraps the scaffold in a themed `Surface` and passes the
 * state to `showStateScaffold`, with `emptyContent` as its `onEmpty` slot and each item forwarded
 * to `content`. `ScreenToolbar` turns a null title into an empty string before calling
 * `collapsingTopBar`.
 */
package app.qrcode

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.UiState
import ui.UiText
import theme.LocalAppColors as AppColorsLocal
import theme.AppTypographyKey
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import text.format

/**
 * Screen with a collapsing toolbar whose body renders the given state.
 */
@Composable
fun CollapsingScreenLayout(
    state: UiState<Any?>,
    modifier: Modifier,
    toolbarState: CollapsingToolbarScaffoldState,
    backgroundColor: Color,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    emptyContent: @Composable (UiState.Empty<Any?>) -> Unit,
    content: @Composable CollapsingToolbarScaffoldScope.(Any?) -> Unit
) {
    // Setting `contentColor` from the theme gives every child `Text` and `Icon` the theme's
    // content colour unless it overrides it.
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = AppColorsLocal.current.content
    ) {
        // The arguments are positional, so reordering them changes which parameter each one binds
        // to. The body gets `fillMaxSize`, while the fourth argument adds status-bar and 16dp
        // horizontal insets.
        CollapsingToolbarScaffold(
            Modifier.fillMaxSize(),
            toolbarState,
            false,
            Modifier.statusBarsPadding().padding(horizontal = 16.dp),
            toolbar
        ) {
            // Each item from `showStateScaffold` reaches `content` inside the scaffold body, so
            // `content` runs with the scaffold scope as its receiver.
            showStateScaffold(
                state = state,
                modifier = Modifier.fillMaxSize(),
                onEmpty = emptyContent
            ) { item ->
                content(item)
            }
        }
    }
}

/**
 * Collapsing toolbar screen with a title and back navigation.
 */
@Composable
fun CollapsingToolbarScreen(
    state: UiState<Any?>,
    onBackClick: () -> Unit,
    title: UiText?,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = AppTypographyKey.current.toolbarTitle,
    subtitleStyle: TextStyle = AppTypographyKey.current.toolbarSubtitle,
    backgroundColor: Color = AppColorsLocal.current.background,
    emptyContent: @Composable (UiState.Empty<Any?>) -> Unit = EmptyStateComposables.emptyStateContent,
    content: @Composable (Any?) -> Unit
) {
    // The state is remembered, so the collapse offset survives recomposition. Making a new state
    // here on each call would reset the toolbar.
    val toolbarState = rememberCollapsingToolbarScaffoldState()
    // The caller's plain `content` is wrapped so it fits the scope-receiver slot, and the scaffold
    // scope is simply not used.
    CollapsingScreenLayout(
        state = state,
        modifier = modifier,
        toolbarState = toolbarState,
        backgroundColor = backgroundColor,
        toolbar = {
            ScreenToolbar(title, toolbarState, onBackClick, titleStyle, subtitleStyle)
        },
        emptyContent = emptyContent,
        content = { item -> content(item) }
    )
}

/** The collapsing top bar of [CollapsingToolbarScreen]: [title] and the back icon. */
@Composable
fun CollapsingToolbarScope.ScreenToolbar(
    title: UiText?,
    state: CollapsingToolbarScaffoldState,
    onBackClick: () -> Unit,
    titleStyle: TextStyle,
    subtitleStyle: TextStyle,
) = collapsingTopBar(title?.format() ?: "", state.toolbarState, onBackClick, titleStyle, subtitleStyle)
