/*
 * Renders the vouchers screen from the sheet state of a voucher view model. The route resolves a
 * view model scoped to a navigation back stack entry and hands its sheet state, voucher click
 * handler and back action to the content. The content stacks a title header above a weighted area,
 * where the state scaffold shows the voucher list in a scrolling column. What appears is whatever
 * sheetState holds at composition, which is the value the loading and fetch-error handlers write.
 */
package app.vouchers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.qrcode.showStateScaffold
import app.qrcode.titleHeader
import theme.LocalAppColors
import theme.LocalAppTypography
import org.koin.androidx.compose.koinViewModel
import app.ui.UiState
import app.product.Voucher
import navigation.viewModelStoreOwner

/**
 * Koin supplies the view model with the back stack entry as its store owner, so the same instance
 * serves this destination entry for as long as that entry lives.
 */
@Composable
fun VouchersRoute(
    navBackStackEntry: androidx.navigation.NavBackStackEntry,
    modifier: Modifier,
    insets: androidx.compose.foundation.layout.PaddingValues,
    viewModel: VoucherViewModel? = null,
) {
    // The passed view model is not used; the one scoped to the back stack entry is.
    val activeViewModel = koinViewModel<VoucherViewModel>(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry),
    )
    VouchersContent(
        state = activeViewModel.sheetState.value,
        onVoucherClick = activeViewModel::onVoucherClick,
        onBack = activeViewModel::goBack,
        modifier = modifier,
        insets = insets,
    )
}

@Composable
fun VouchersContent(
    state: UiState<List<Voucher>>,
    onVoucherClick: (Voucher) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier,
    insets: androidx.compose.foundation.layout.PaddingValues,
) {
    // The scroll position is remembered across recompositions, so it survives rebuilds of the
    // voucher column.
    val scrollState = androidx.compose.foundation.rememberScrollState()
    Surface(modifier = modifier, color = LocalAppColors.current.background) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            titleHeader(
                label = stringResource(R.string.vouchers),
                onBackClick = onBack,
                headerTitleTextStyle = LocalAppTypography.current.title,
                horizontalpadding = 16f,
            )
            // weight(1f) gives this box all the height left under the header, so the list scrolls
            // inside it while the header stays in place.
            Box(
                modifier = Modifier.weight(1f).padding(top = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The trailing lambda receives the voucher list carried by the state and builds
                // the scrolling column from it.
                showStateScaffold(
                    state,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = insets.calculateBottomPadding()),
                ) { vouchers ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                            .verticalScroll(scrollState),
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
                    ) {
                        // Each item gets its own lambda capturing its voucher, so the click
                        // handler knows which voucher was tapped.
                        vouchers.forEach { voucher ->
                            VoucherComponents.VoucherItem(
                                voucher = voucher,
                                onClick = { onVoucherClick(voucher) },
                                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                            )
                        }
                        // This spacer adds the bottom inset's height at the end of the scrolled
                        // content, on top of the scaffold's bottom padding, so the last voucher
                        // can scroll clear of the inset.
                        Spacer(
                            modifier = Modifier.height(
                                insets.calculateBottomPadding(),
                            ),
                        )
                    }
                }
            }
        }
    }
}
