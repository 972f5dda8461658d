/*
 * Loads the wash offers for a station position and network through WashRepository and renders them
 * with ProductsPanelContent. It checks that the products and a price are listed, and that clicking
 * a product makes it the active wash in WashViewModel.
 */
package app.subscription

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.wash.WashRepository
import app.wash.loadWashKoin
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import se.q8.backend.BackendRule
import wash.presentation.WashViewModel

@RunWith(RobolectricTestRunner::class)
class WashOffersListTest {
    @get:Rule(order = 0)
    val backendRule = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Before
    fun setUp() = loadWashKoin(backendRule.backend)

    @Test
    fun theOffersListShowsTheStationsProductsAndKeepsThePickedOne() {
        // Offers are fetched before composition, so the panel is shown with its data already
        // loaded.
        val offers = runBlocking { GlobalContext.get().get<WashRepository>().getWashOffers(LatLng(63.399, 13.081), "F24") }
        val washViewModel = GlobalContext.get().get<WashViewModel>()
        compose.setContent { ProductsPanelContent(PaddingValues(), false, ProductDetailsNavigator(washViewModel), {}, {}, {})(offers) }

        compose.onNodeWithText("Basic wash").assertExists()
        compose.onNodeWithText("149.00 SEK").assertExists()
        // Picking the subscription product makes it the view model's active wash, which is then
        // read back by name.
        compose.onNodeWithText("Wash every month").performClick()
        assertEquals("Wash every month", washViewModel.activeWashState.value?.name)
    }
}
