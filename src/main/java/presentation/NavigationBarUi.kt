/*
 * Draws a bottom navigation bar with one equally weighted item per entry of
 * NavigationBarDestination.items. The item whose route is in the current destination's hierarchy
 * is highlighted. The back stack entry is read as Compose state, so each navigation recomposes the
 * bar and reads its hide argument again. When that argument is true the bar slides down out of
 * view. Tapping an unselected item runs the use case's execute for that item's tab in a coroutine
 * scope tied to the composition.
 */
package presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.launch
import modifiers.dropShadow
import navigation.NavArgument
import navigation.NavigationBarDestination
import theme.LocalAppColors
import theme.LocalAppTypography
import navigation.DestinationBuilderUseCase

@Composable
fun AnimatedNavigationBar(
    navigateToDestinationUseCase: DestinationBuilderUseCase,
    navController: NavController,
    modifier: Modifier,
    contentPadding: PaddingValues
) {
    val scope = rememberCoroutineScope()
    val shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
    // Before the graph has any entry this is null, which leaves no item selected and the bar
    // visible.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val destination = backStackEntry?.destination
    // The current destination can ask for the bar to be hidden through its arguments.
    val hidden = backStackEntry?.arguments?.getBoolean(NavArgument.HIDE_NAVIGATION_BAR.key, false) ?: false
    AnimatedVisibility(
        visible = !hidden,
        enter = slideInVertically(initialOffsetY = UnboxToInt.ONE),
        exit = slideOutVertically(targetOffsetY = UnboxToIntAlt.ONE)
    ) {
        // dropShadow comes before clip in the chain, so the clip does not cut what it draws. The
        // minimum intrinsic height gives the Row's fillMaxHeight a bound set by its tallest item.
        Box(
            modifier = modifier
                .dropShadow(alphaFactor = 0.06f, blurRadius = 28.dp)
                .background(LocalAppColors.current.background, shape)
                .clip(shape)
                .height(IntrinsicSize.Min)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(bottom = contentPadding.calculateBottomPadding())
                    .background(LocalAppColors.current.background),
                horizontalArrangement = Arrangement.Center
            ) {
                for (item in NavigationBarDestination.items) {
                    // True when any destination in the current one's parent chain has the item's
                    // route, so nested screens still mark their tab; false when there is no
                    // destination.
                    val selected = destination?.hierarchy?.any { it.route == item.route } == true
                    val iconRes = when (selected) {
                        true -> item.selectedIcon
                        false -> item.icon
                    }
                    NavigationBarItem(
                        icon = painterResource(iconRes),
                        color = LocalAppColors.current.onBackground,
                        label = stringResource(item.label),
                        modifier = Modifier
                            .height(70.dp)
                            .weight(1f)
                            .clickable(enabled = !selected) {
                                scope.launch { navigateToDestinationUseCase.execute(item.tab) }
                            }
                    )
                }
            }
        }
    }
}

/**
 * Stacks the icon above the label 4 dp apart, centred in the box the caller's modifier sizes, with
 * both tinted by one colour.
 */
@Composable
fun NavigationBarItem(
    icon: Painter,
    color: Color,
    label: String,
    modifier: Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp, 28.dp),
                tint = color
            )
            Text(
                text = label,
                color = color,
                style = LocalAppTypography.current.label
            )
        }
    }
}
