package app.vouchers

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ui.UiState
import app.ui.insets.screenInsetsPadding
import app.qrcode.OmniCloseButton
import app.qrcode.showStateScaffold
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.koin.androidx.compose.koinViewModel
import theme.AppColors
import theme.AppTypographyKey
import app.product.FreeProduct

/**
 * Lays out two texts, a Lottie animation and a closing text in a padded column on the background
 * colour. The progress is handed to LottieAnimation as a lambda, so the animated value is read
 * there and not in this function, which then does not recompose on each frame.
 */
@Composable
fun showEmptyState() {
    Box(modifier = Modifier.background(AppColors.current.background)) {
        Column(modifier = Modifier.padding(horizontal = 32.dp).padding(top = 64.dp, bottom = 40.dp)) {
            Text(stringResource(2131887138), color = AppColors.current.textSecondary, style = AppTypographyKey.current.headlineLarge)
            Text(stringResource(2131887140), Modifier.padding(top = 8.dp, bottom = 24.dp), style = AppTypographyKey.current.bodyLarge)
            // composition.value stays null until the raw resource has loaded; both the progress
            // animation and LottieAnimation take that null and start once the composition arrives.
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(2130903053))
            val progress = animateLottieCompositionAsState(composition.value)
            LottieAnimation(composition.value, { progress.value })
            Text(stringResource(2131887139), Modifier.padding(top = 24.dp), color = AppColors.current.textSecondary, style = AppTypographyKey.current.bodyMedium)
        }
    }
}

/**
 * Each card is 240dp wide plus 16dp of horizontal padding on each side, so it takes 272dp of row
 * width. The background is drawn with the rounded shape and the clip then trims the cropped image
 * to the same 16dp corners.
 */
@Composable
fun productCard(product: FreeProduct) {
    Column(modifier = Modifier.padding(horizontal = 16.dp).width(240.dp)) {
        Box(
            modifier = Modifier.fillMaxWidth().height(160.dp)
                .background(AppColors.current.background, RoundedCornerShape(16.dp)).clip(RoundedCornerShape(16.dp)),
        ) {
            AsyncImage(product.imageUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        Text(product.name, Modifier.padding(top = 16.dp), style = AppTypographyKey.current.titleMedium)
        Text(product.description, Modifier.padding(top = 8.dp, bottom = 16.dp), style = AppTypographyKey.current.bodyMedium)
        Text(product.legalNotice, color = AppColors.current.textSecondary, style = AppTypographyKey.current.bodySmall)
    }
}

/**
 * The view model is resolved with the back stack entry as its store owner, so it lives as long as
 * that entry. The boolean argument is read once in an unkeyed remember; a missing bundle or key
 * gives false.
 */
@Composable
fun bottomSheetScreen(
    entry: NavBackStackEntry,
    modifier: Modifier,
    contentPadding: PaddingValues,
    viewModel: FreeProductsViewModel = koinViewModel(viewModelStoreOwner = entry),
) {
    val showHeader = remember {
        entry.arguments?.getBoolean(NavArguments.argument.name) ?: false
    }
    bottomSheetContent(showHeader, viewModel.getUiState().value, viewModel::closeBottomSheet, modifier, contentPadding)
}

/**
 * The header flag picks one of two layouts. When it is true, the header block comes first and the
 * product list omits its title. When it is false, there is no header and the list shows its title
 * instead.
 */
@Composable
fun bottomSheetContent(showHeader: Boolean, state: UiState<List<FreeProduct>>, onClose: () -> Unit, modifier: Modifier, contentPadding: PaddingValues) {
    val scrollState = rememberScrollState()
    // The close button sits over whichever block is on top, so its circle takes that block's
    // colour: background when the header is shown, surface when the list starts the column.
    val closeButtonBackground = if (showHeader) AppColors.current.background else AppColors.current.surface
    Box(modifier = modifier.screenInsetsPadding().background(AppColors.current.background)) {
        // This column scrolls vertically, while productList scrolls its own row horizontally, so
        // the two scroll states do not compete.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
            if (showHeader) {
                showEmptyState()
            }
            // The list's title flag is the inverse of showHeader, so only one of the two titles is
            // shown.
            showStateScaffold(state, Modifier.fillMaxSize()) { products -> productList(!showHeader, products) }
            Text(stringResource(2131887141), Modifier.padding(32.dp), color = AppColors.current.textSecondary, style = AppTypographyKey.current.bodySmall)
            // A spacer sized from the bottom padding ends the scroll content, so the last item is not
            // left under the padding area.
            Spacer(Modifier.height(contentPadding.calculateBottomPadding()))
        }
        val topPadding = 16f
        val endPadding = 16f
        // The button is declared after the column, so it is drawn on top at the top-end corner and
        // does not scroll with the content.
        OmniCloseButton(
            onClose,
            Modifier.align(Alignment.TopEnd).padding(top = topPadding.dp, end = endPadding.dp).background(closeButtonBackground, CircleShape),
            showBackground = false,
            tint = AppColors.current.icon,
        )
    }
}

/**
 * Shows either a title with 64dp of top padding or a plain 24dp spacer, then a heading and a
 * horizontally scrolling row of cards. With an empty list, the row holds only its two edge
 * spacers.
 */
@Composable
fun productList(showTitle: Boolean, products: List<FreeProduct>) {
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.background(AppColors.current.surface)) {
        if (showTitle) {
            Text(stringResource(2131887210), Modifier.padding(top = 64.dp, bottom = 8.dp).padding(horizontal = 32.dp), color = AppColors.current.textSecondary, style = AppTypographyKey.current.headlineLarge)
        } else {
            Spacer(Modifier.height(24.dp))
        }
        Text(stringResource(2131887142), Modifier.padding(horizontal = 32.dp), style = AppTypographyKey.current.headlineSmall)
        Row(modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 40.dp).horizontalScroll(scrollState)) {
            val spacing = 16f
            // The 16dp edge spacer plus a card's 16dp start padding puts the first card 32dp from
            // the edge, in line with the texts' 32dp padding. Adjacent cards end up 16 + 16 = 32dp
            // apart.
            Spacer(Modifier.width(spacing.dp))
            for (product in products) {
                productCard(product)
            }
            Spacer(Modifier.width(spacing.dp))
        }
    }
}
