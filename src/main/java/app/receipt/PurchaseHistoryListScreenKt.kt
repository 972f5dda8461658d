/*
 * Renders a purchase history screen with Jetpack Compose. PurchaseHistoryListScreen gets a
 * PurchasesViewModel from Koin, starts observing its catalog once, and passes the view model's
 * state to PurchaseHistoryContent. That content wraps a collapsing-toolbar screen, whose loaded
 * list goes to PurchaseList, a LazyColumn filled by purchaseListContent with one PurchaseItemCard
 * per purchase. Each card shows a type icon, a formatted date and a PriceRow. Back clicks send
 * ResetSignal to the billing service, item clicks call preferences.fetch keyed by the purchase,
 * and viewModel.events feeds a state dialog.
 */
package app.receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ui.UiState
import ui.UiText
import app.purchase.Purchase
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import navigation.ResetSignal
import app.usecase.NoOpConfigurer
import app.payments.text.toMessageText
import app.qrcode.CollapsingToolbarScreen
import app.qrcode.showStateDialog
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui2.formatPriceWithSeparators
import app.ui2.formatInstant
import se.q8.mobileapp.R
import text.format
import org.koin.androidx.compose.koinViewModel

@Composable
public fun PurchaseList(
    contentPadding: PaddingValues,
    purchases: List<Purchase>,
    onItemClick: (Purchase) -> Unit,
    modifier: Modifier,
): Unit {
  // rememberLazyListState keeps the scroll position across recompositions, and the rows themselves
  // come from purchaseListContent.
  LazyColumn(modifier=modifier, state=rememberLazyListState(), contentPadding=contentPadding) {
    purchaseListContent(purchases=purchases, onPurchaseClick=onItemClick)
  }
}

@Composable
public fun PriceRow(
    label: UiText,
    price: Double,
    currency: String,
): Unit {
  Row(modifier=Modifier.fillMaxWidth(), verticalAlignment=Alignment.CenterVertically) {
    // weight(1f) gives the label all the width left over after the price and icon, so those two
    // stay pinned to the row's end.
    Text(text=label.format(), modifier=Modifier.padding(end=8.dp).weight(1f),
        style=LocalAppTypography.current.body)
    Text(text=formatPriceWithSeparators(price, currency, " ", "", ""), modifier=Modifier.padding(end=22.dp),
        style=LocalAppTypography.current.bodyEmphasis)
    Icon(painter=painterResource(id=R.drawable.baseline_add_24), contentDescription=null,
        modifier=Modifier.padding(end=22.dp), tint=LocalAppColors.current.icon)
  }
}

@Composable
public fun PurchaseHistoryContent(
    purchases: UiState<List<Purchase>>,
    onBackClick: () -> Unit,
    onItemClick: (Purchase) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
): Unit {
  // emptyContent is an empty lambda, so an empty state draws nothing in the body; the trailing
  // lambda receives the loaded value.
  CollapsingToolbarScreen(state=purchases, onBackClick=onBackClick,
      title=UiText.ResourceText(resourceId=R.string.purchase_list_title), modifier=modifier,
      emptyContent={}) { list ->
    PurchaseList(
      contentPadding = PaddingValues(top = 24.dp, bottom = contentPadding.calculateBottomPadding() + 16.dp),
      purchases = list as List<Purchase>,
      modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
      onItemClick = onItemClick,
    )
  }
}

@Composable
internal fun PurchaseHistoryListScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    viewModel: PurchasesViewModel = koinViewModel(),
): Unit {
  // A constant key starts this effect once, when the screen enters composition, and recomposition
  // does not restart it. The scope handed to observe is viewModelScope, not the effect's own
  // coroutine scope.
  LaunchedEffect(key1=null) {
    viewModel.catalog.observe(scope=viewModel.viewModelScope,
        onConfigure=PurchasesConfigurator(viewModel=viewModel))
  }
  PurchaseHistoryContent(purchases=viewModel.state.value, modifier=modifier,
      contentPadding=contentPadding,
      onBackClick={ viewModel.billingService.launch(scope=viewModel.viewModelScope, input=ResetSignal,
          configurer=NoOpConfigurer) },
      onItemClick={
        purchase
        ->
        viewModel.preferences.fetch(scope=viewModel.viewModelScope, key=purchase,
            initializer=PurchaseCallbacksInitializer(viewModel=viewModel))
      })
  // onDismissRequest does nothing, so the dialog goes away only when viewModel.events changes.
  showStateDialog(state=viewModel.events.value, onDismissRequest={})
}

@Composable
public fun PurchaseItemCard(
    purchase: Purchase,
    onClick: (Purchase) -> Unit,
    startPadded: Boolean,
    endPadded: Boolean,
    modifier: Modifier,
): Unit {
  // Only the flagged ends of the card get rounded corners
  val topRadius = if (startPadded) 16.dp else 0.dp
  val bottomRadius = if (endPadded) 16.dp else 0.dp
  // The arguments are top-start, top-end, bottom-end, bottom-start. Middle cards get square
  // corners, so the cards stack into one block rounded only at its outer ends. A single-card list
  // gets both flags, so all four corners are 16dp.
  val shape = RoundedCornerShape(topRadius, topRadius, bottomRadius, bottomRadius)
  // The background is drawn with the shape, and clip confines the click ripple to the same rounded
  // outline.
  Row(modifier = modifier.fillMaxWidth().background(Color.White, shape).clip(shape).clickable {
    onClick(purchase)
  }, verticalAlignment = Alignment.CenterVertically) {
    val type = purchase.type
    // Icon per purchase type; other types get no icon
    val iconRes: Int? = when (type.ordinal) {
      0 -> 2131231086
      1 -> 2131231089
      2 -> 2131231087
      3 -> 2131231088
      else -> null
    }
    // With no icon there is no start padding, so the text column begins at the card's left edge.
    if (iconRes != null) {
      Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp).size(48.dp)
          .background(LocalAppColors.current.accentContainer, CircleShape).wrapContentSize()) {
        Icon(painter = painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(24.dp), tint = LocalAppColors.current.onAccentContainer)
      }
    }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 24.dp)) {
      Text(text = purchase.date.formatInstant(), modifier = Modifier.padding(bottom = 4.dp),
          color = LocalAppColors.current.textSecondary, style = LocalAppTypography.current.caption)
      PriceRow(label = type.toMessageText(), price = purchase.price, currency = purchase.currency)
    }
  }
}

/** One card per purchase; the first and the last card round the list's outer corners. */
fun LazyListScope.purchaseListContent(purchases: List<Purchase>, onPurchaseClick: (Purchase) -> Unit) {
  // For a one-item list, index 0 is also lastIndex, so that card gets both flags.
  itemsIndexed(purchases) { index, purchase ->
    PurchaseItemCard(purchase, onPurchaseClick, index == 0, index == purchases.lastIndex, Modifier)
  }
}
