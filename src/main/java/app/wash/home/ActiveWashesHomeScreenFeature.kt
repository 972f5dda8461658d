/*
 * Shows purchased wash products on the home screen as a start-new-wash card followed by one card
 * per product, each opening its details when tapped. doReload fetches at most two products,
 * replaces the list and marks the state loaded, while onError empties the list, which hides the
 * whole feature. A collector started at construction feeds cache updates into handleWashUpdate. An
 * update with a subscription id is patched into the list in place, and any other update requests a
 * reload.
 */
package app.wash.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.ActionCard
import app.home.HomeScreenFeature
import app.scope.ScopedCoroutineWrapper
import app.wash.WashLocalCache
import kotlinx.coroutines.launch
import logging.AppLog
import navigation.DestinationBuilderUseCase
import se.q8.mobileapp.R
import app.wash.PurchasedWashProduct
import app.home.HomeScreenFeatureState
import wash.domain.usecase.GetWashProductsByLimitUseCase
import wash.domain.usecase.WashProductLimit
import wash.presentation.WashDestination

/**
 * Home screen feature showing the active wash products.
 */
class ActiveWashesHomeScreenFeature(
	scope: ScopedCoroutineWrapper,
	private val washesUseCase: GetWashProductsByLimitUseCase,
	private val purchaseObserver: DestinationBuilderUseCase,
	private val purchaseUpdates: WashLocalCache,
) : HomeScreenFeature(scope, 2) {

	/**
	 * Gate checked at the start of handleWashUpdate; doReload sets it to true.
	 */
	private var ready: Boolean = true

	/**
	 * Compose state read by Content, so assigning a new list recomposes the cards.
	 */
	private val washes: MutableState<List<PurchasedWashProduct>> = mutableStateOf(emptyList())

	/**
	 * Holds the product last tapped; it is set before the details navigation is launched.
	 */
	val selectedWash: MutableState<PurchasedWashProduct?> = mutableStateOf(null)


	init {
		// Collection runs in the feature's scope, so updates keep arriving for as long as that
		// scope lives.
		scope.launch {
			purchaseUpdates.collectPurchaseUpdates(::handleWashUpdate)
		}
	}

	@Composable
	override fun Content(modifier: Modifier) {
		if (washes.value.isEmpty()) return // No content

		Column(
			modifier = modifier,
			verticalArrangement = Arrangement.spacedBy(16.dp),
		) {
			ActionCard(
				title = StringResources.string(R.string.wash_car),
				actionButton = StringResources.string(R.string.start_new_wash),
				onActionButtonClick = ::navigateToWash,
				Modifier,
			)

			// Each product's tap first records it as selected, then launches the details
			// destination.
			washes.value.forEach {
				ProductCard(it) {
					selectedWash.value = it
					purchaseObserver.launchIn(
						scope,
						WashDestination.HomeWashProductDetailsDestination,
					)
				}
			}
		}
	}

	private fun navigateToWash() {
		purchaseObserver.launchIn(scope, WashDestination.EntryPointDestination)
	}

	private fun handleWashUpdate(washUpdate: PurchasedWashProduct?) {
		if (ready == false) return

		// Example: an update with subscriptionId 7 replaces only entries whose id is 7, leaving
		// the list unchanged if none match; a null update or one without an id reloads everything.
		if (washUpdate?.subscriptionId != null) {
			AppLog.debug(
				"Will update existing items due to specific subscription change: %s",
				washUpdate
			)

			washes.value = washes.value.map {
				if (it.subscriptionId == washUpdate.subscriptionId) washUpdate else it
			}
		} else {
			AppLog.info(
				"Will reload purchased wash products in %s due to notified change.",
				this
			)

			reload(Reason.TRIGGER)
		}
	}

	override suspend fun doReload() {
		ready = true
		// The fetched list replaces the old one wholesale rather than being merged.
		val list = washesUseCase.execute(WashProductLimit(2))
		washes.value = list
		// Once LOADED, shouldLoad rejects later REFRESH requests.
		state.value = HomeScreenFeatureState.LOADED
	}

	override fun onError(e: Throwable) {
		// Clearing the list makes Content render nothing instead of stale cards.
		washes.value = emptyList()
	}

	override fun shouldLoad(reason: Reason): Boolean {
		// Once loaded, a plain refresh is skipped; reloads triggered by update notifications still go through.
		if (state.value == HomeScreenFeatureState.LOADED && reason == Reason.REFRESH) {
			AppLog.info("Will skip reload for non-trigger reason.")
			return false
		}
		return true
	}

}
