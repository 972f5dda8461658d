/*
 * Shows a filter sheet that edits a local copy of the caller's filter sections and only reports it
 * back on request. The appliedFilters list seeds filtersState, and LaunchedEffect copies it in
 * again whenever the caller passes a different list. Edits made in each section's
 * renderFilterGroups content, and the outlined reset button, replace filtersState locally. Only
 * the primary button hands the working list to filterStations. The primary button and the close
 * badge both launch ResetSignal through destinationBuilder, so closing via the badge drops any
 * unapplied edits.
 */
package app.filters.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.OmniPrimaryButton
import navigation.ResetSignal
import filtering.resetAll
import model.Filter
import navigation.DestinationBuilderUseCase
import org.koin.compose.koinInject
import theme.LocalAppColors
import theme.LocalAppTypography
import se.q8.mobileapp.R as uikitR

@Composable
fun StationFiltersBottomSheet(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    destinationBuilder: DestinationBuilderUseCase = koinInject(),
    appliedFilters: List<Filter>,
    filterStations: (List<Filter>) -> Unit
) {
    // The remember has no key, so appliedFilters is read here only on the first composition; later
    // changes reach the state through the effect below.
    val filtersState = remember {
        mutableStateOf(appliedFilters)
    }
    // Keep the local selection in sync with the filters applied from outside
    LaunchedEffect(appliedFilters){
        // The effect runs after the composition that sees the new list, so that frame still shows
        // the old selection. Any local edits not yet applied are overwritten whenever the caller
        // supplies a different list.
        filtersState.value = appliedFilters
    }
    // Coroutines launched in this scope are cancelled when the sheet leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val containerColor = LocalAppColors.current.surface

    Surface(modifier = modifier, color = containerColor) {
        Column(
            modifier = Modifier
                .padding(
                    top = contentPadding.calculateTopPadding()
                )
                .fillMaxSize()
        ) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 32.dp)) {
                Text(
                    text = stringResource(uikitR.string.ds_filter_screen_title),
                    modifier = Modifier.padding(top = 20.dp).weight(1f),
                    style = LocalAppTypography.current.title,
                )
                Badge(
                    modifier = Modifier
                        .padding(top = 13.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                        .clickable {
                            // This does not call filterStations, so local changes are not reported
                            // back before the signal is sent.
                            destinationBuilder.launchIn(coroutineScope, ResetSignal)
                        },
                    backgroundColor = LocalAppColors.current.background,
                    contentColor = LocalContentColor.current,
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp)
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // For a section whose items are A (selected), B and C (selected), the description
                // becomes "A, C", using joinToString's default ", " separator. It is an empty
                // string when nothing in that section is selected.
                filtersState.value.forEachIndexed { index, filterSection ->
                    FilterSection(
                        title = filterSection.title,
                        // The selected items, so a closed section still tells what it filters on.
                        description = filterSection.items.filter { it.selected }.joinToString { it.name },
                        modifier = Modifier.fillMaxWidth(),
                        expanded = false,
                    ) {
                        // The whole list is passed, not just this section, so the callback can
                        // receive a complete replacement list for every section.
                        val currentFilters = filtersState.value
                        // The lambda is created once and is never rebuilt. It keeps working
                        // because filtersState is itself a remembered state object.
                        val onReset = remember {
                            { filters: List<Filter> ->
                                filtersState.value = filters
                            }
                        }
                        // Whatever list renderFilterGroups hands to onReset replaces the entire
                        // local state, and every section is then recomposed from it.
                        renderFilterGroups(
                            filterSection,
                            currentFilters,
                            36f,
                            onReset
                        )
                    }
                    // Dividers go only between sections. With three sections lastIndex is 2, so
                    // dividers follow indices 0 and 1 and none follows the last section.
                    if (index < filtersState.value.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            color = LocalAppColors.current.divider
                        )
                    }

                }
            }
            // The scrolling column above takes the remaining height through weight(1f), so this
            // footer stays pinned at the bottom instead of scrolling away.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(
                        LocalAppColors.current.background,
                        RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
                    )
            ) {
                // The bottom inset from contentPadding is applied here rather than on the outer
                // column, so the footer background still reaches the bottom edge.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = contentPadding.calculateBottomPadding()
                        ),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Button(
                        onClick = remember {
                            {
                                // The reset reads the state when the button is clicked, not when
                                // the lambda was remembered, so it always works on the latest
                                // edits. It changes only the local copy, and the caller sees
                                // nothing until the apply button is pressed.
                                val updatedGroups = filtersState.value.resetAll()
                                filtersState.value = updatedGroups
                            }
                        },
                        modifier = Modifier.weight(1f).height(56.dp),
                        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                        shape = CircleShape,
                        border = BorderStroke(1.5.dp, LocalContentColor.current),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = LocalAppColors.current.background
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    ) {
                        FilterSlots.buttonSlot(this)
                    }
                    // filterStations is called before the signal is launched, so the caller
                    // receives the filters before any navigation work starts in the coroutine.
                    OmniPrimaryButton(
                        onClick = {
                            val appliedFilterGroups = filtersState.value
                            filterStations(appliedFilterGroups)
                            destinationBuilder.launchIn(coroutineScope, ResetSignal)
                        },
                        modifier = Modifier.weight(1f).height(56.dp),
                    ) {
                        FilterSlots.primaryButtonSlot(this)
                    }
                }
            }
        }
    }
}
