/*
 * Shows the add-on bottom sheet. AddOnBottomSheet wires it to a WashViewModel, and
 * AddOnSheetContent draws a scrollable surface with a close button above a full-width add-on
 * image. Both the system back gesture and the close button end in closeBottomSheet on that view
 * model.
 */
package addon.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import theme.AppColors
import app.qrcode.BottomSheetShape
import se.q8.mobileapp.R
import wash.presentation.WashViewModel

/**
 * The default view model comes from Koin, resolved against the store owner that
 * viewModelStoreOwner returns for this back-stack entry, so lookups against the same owner get the
 * same instance.
 */
@Composable
fun AddOnBottomSheet(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier,
    paddingValues: PaddingValues,
    washViewModel: WashViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
) {
    // While this sheet is composed, system back closes the sheet instead of running the default
    // back handling.
    BackHandler {
        washViewModel.closeBottomSheet()
    }

    AddOnSheetContent(
        modifier = modifier,
        paddingValues = paddingValues,
        onClose = washViewModel::closeBottomSheet
    )
}

/**
 * Takes the close action as a plain lambda, so this content does not depend on the view model.
 */
@Composable
fun AddOnSheetContent(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    onClose: () -> Unit
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
        contentColor = AppColors.current.contentColor
    ) {
        // Padding is applied inside the scroll modifier, so it scrolls with the content rather
        // than staying fixed around it.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(paddingValues)
        ) {
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            AddOnIcon()
        }
    }
}

@Composable
fun AddOnIcon() {
    val icon = painterResource(R.drawable.ic_add_on_deluxe)
    // The image gets 32dp on each side, 96dp above and 24dp below. FillWidth scales the drawable
    // to the remaining width and keeps its aspect ratio for the height.
    Image(
        painter = icon,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .padding(top = 96.dp, bottom = 24.dp),
        contentScale = ContentScale.FillWidth
    )
}
