/*
 * Shows a bottom sheet that asks the user to pick one cancellation reason and submit it. The
 * chosen reason lives in one saveable state: SetSelectedReason writes it from the chip list, and
 * SubmitSelectedReason reads it when the primary button is clicked. In the route, submit reaches
 * the view model's onSendFeedback through CancellationReasonInvoker, while both close and system
 * back call showPurchaseDetails.
 */
package app.wash.feedback

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.qrcode.SelectionChip
import app.qrcode.OmniCloseButton
import app.qrcode.OmniPrimaryButton
import app.qrcode.BottomSheetShape
import app.ui.insets.screenInsetsPadding
import theme.LocalAppColors as LocalOmniColors
import theme.LocalAppTypography as LocalOmniTypography
import app.ui2.annotatedStringResource
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import se.q8.mobileapp.features.wash.presentation.feedback.CancellationReasonItem

@Composable
internal fun CancellationFeedbackRoute(
	modifier: Modifier,
	navBackStackEntry: NavBackStackEntry,
	viewModel: CancellationFeedbackViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry)
) {
	// System back uses the same navigation as the close button, so either way out of the sheet
	// leads to the purchased product details.
	BackHandler(onBack = viewModel::showPurchaseDetails)
	// Kind 0 makes the invoker cast its receiver to CancellationFeedbackViewModel and forward the
	// chosen reason to onSendFeedback; any other kind would cast to VelmetroViewModel and throw.
	CancellationFeedbackScreen(modifier, viewModel::showPurchaseDetails, CancellationReasonInvoker(viewModel, 0))
}

@Composable
internal fun CancellationFeedbackScreen(
	modifier: Modifier = Modifier,
	onCloseClick: () -> Unit,
	onSubmitClick: (CancellationReasonItem) -> Unit
) {
	val scrollState = rememberScrollState()
	// Null means no reason is picked yet, which keeps submit disabled; rememberSaveable keeps the
	// pick across configuration changes.
	val selectedReason = rememberSaveable { mutableStateOf<CancellationReasonItem?>(null) }
	Surface(modifier = modifier, shape = BottomSheetShape) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.screenInsetsPadding()
				.padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 40.dp)
		) {
			OmniCloseButton(
				onClick = onCloseClick,
				modifier = Modifier.align(Alignment.End).offset(x = 16.dp),
				showBackground = false,
				tint = LocalOmniColors.current.iconPrimary
			)
			Spacer(modifier = Modifier.size(32.dp))
			// Title, text, reasons and submit button share this scrolling column, while the close
			// button above stays fixed.
			Column(
				modifier = Modifier
					.verticalScroll(scrollState)
					.fillMaxWidth()
			) {
				Text(
					text = stringResource(R.string.feedback_screen_title),
					modifier = Modifier.fillMaxWidth(),
					textAlign = TextAlign.Start,
					style = LocalOmniTypography.current.title
				)
				Text(
					text = annotatedStringResource(R.string.feedback_screen_text),
					modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 32.dp),
					color = LocalOmniColors.current.textSecondary,
					textAlign = TextAlign.Start,
					style = LocalOmniTypography.current.body
				)
				// Keying remember on the state object keeps one SetSelectedReason instance across
				// recompositions, so ReasonList gets a stable callback.
				ReasonList(
					selectedReason.value,
					remember(selectedReason) { SetSelectedReason(selectedReason) },
					Modifier.fillMaxWidth()
				)
				Spacer(modifier = Modifier.weight(1f))
				Spacer(modifier = Modifier.size(32.dp))
				// The handler reads the state when clicked, so it submits the latest pick; it is
				// rebuilt only when the state object or onSubmitClick changes.
				OmniPrimaryButton(
					onClick = remember(selectedReason, onSubmitClick) { SubmitSelectedReason(selectedReason, onSubmitClick) },
					modifier = Modifier.fillMaxWidth().height(56.dp),
					enabled = selectedReason.value != null,
					content = PrimaryButtonHolder.primaryButtonContent
				)
			}
		}
	}
}

/**
 * Draws one stateless chip whose selection and tap handling come entirely from the caller.
 */
@Composable
internal fun ReasonOption(
	text: String,
	selected: Boolean,
	onSelected: () -> Unit
) {
	SelectionChip(
		selected = selected,
		onSelected = onSelected,
		modifier = Modifier.fillMaxWidth().height(56.dp)
	) {
		Text(text = text)
	}
}

@Composable
internal fun ReasonList(
	item: CancellationReasonItem?,
	onSelected: (CancellationReasonItem) -> Unit,
	modifier: Modifier
) {
	Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
		// Every enum entry is shown in declaration order; a chip is selected only when it equals
		// item, so a null item leaves all chips unselected.
		CancellationReasonItem.entries.forEach { reason ->
			ReasonOption(
				stringResource(reason.text),
				reason == item,
				{ onSelected(reason) }
			)
		}
	}
}
