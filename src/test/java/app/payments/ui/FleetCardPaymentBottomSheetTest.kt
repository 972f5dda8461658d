/*
 * Drives FleetCardPaymentBottomSheetContent with a fleet card and records each submission as a
 * list of PIN, vehicle number text, licence and mileage. Stored PINs reach the sheet through a
 * shared flow that the tests emit into. The checks are that Continue is enabled only when the PIN
 * and every field the card requires are filled, that a biometry PIN submits by itself only into a
 * complete form, and that a card arriving after the first composition still imposes its
 * requirements.
 */
package app.payments.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.model.FleetProvider
import app.wash.PatternTextState
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FleetCardPaymentBottomSheetTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * replay = 1 keeps the last emitted PIN, so an emission made before the sheet starts
     * collecting still reaches it.
     */
    private val storedPins = MutableSharedFlow<CardGroup>(replay = 1)
    /**
     * Holds one entry per submit callback, in call order; an empty list means nothing was
     * submitted.
     */
    private val submitted = mutableListOf<List<Any?>>()

    private fun showSheet(vehicleNumberRequired: Boolean, mileageRequired: Boolean) {
        val card = CardModel.FleetCardEntry(
            "card-fleet", "**** 5678", "11/28", "", FleetProvider.DIESEL_PLUS, "",
            mileageRequired = mileageRequired, vehicleNumberRequired = vehicleNumberRequired, drivingLicenseRequired = false,
        )
        compose.setContent {
            val resources = LocalContext.current.resources
            // Remembered so the vehicle number text survives recomposition of the sheet.
            val vehicleNumber = remember { PatternTextState(resources) }
            FleetCardPaymentBottomSheetContent(
                card, false, storedPins, {},
                { pin, vehicle, licence, mileage -> submitted += listOf(pin, vehicle.text, licence, mileage) },
                {}, vehicleNumber, Modifier,
            )
        }
    }

    @Test
    fun continueWaitsForThePinAndEachFieldThatTheCardRequires() {
        showSheet(vehicleNumberRequired = true, mileageRequired = true)
        // With both vehicle number and mileage required there are three text fields, in the order
        // PIN, vehicle number, mileage.
        val fields = compose.onAllNodes(hasSetTextAction()).assertCountEquals(3)
        val continueButton = compose.onNodeWithText("Continue").assertIsNotEnabled()

        fields[1].performTextInput("ABC123")
        fields[2].performTextInput("42000")
        // Vehicle number and mileage alone are not enough; the PIN completes the form, and
        // clearing the mileage disables Continue again.
        continueButton.assertIsNotEnabled()
        fields[0].performTextInput("1234")
        continueButton.assertIsEnabled()
        fields[2].performTextClearance()
        continueButton.assertIsNotEnabled()
        fields[2].performTextInput("42000")
        continueButton.assertIsEnabled().performClick()

        // The licence is not required, so it goes in as an empty string, and the mileage text
        // 42000 is submitted as the Long 42000.
        assertEquals(listOf(listOf("1234", "ABC123", "", 42000L)), submitted)
    }

    @Test
    fun aPinUnlockedByBiometryIsSubmittedByItselfOnlyWhenTheFormIsComplete() {
        // This PIN is replayed to the sheet when it starts, while the vehicle number is still
        // empty, and filling that field afterwards does not submit it.
        storedPins.tryEmit(CardGroup("card-fleet", "4321"))
        showSheet(vehicleNumberRequired = true, mileageRequired = false)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("ABC123")
        assertEquals(emptyList<Any>(), submitted)

        // A second emission, arriving once the form is complete, submits the PIN; mileage is not
        // required here and comes through as null.
        storedPins.tryEmit(CardGroup("card-fleet", "4321"))
        compose.waitForIdle()
        assertEquals(listOf(listOf("4321", "ABC123", "", null)), submitted)
    }

    @Test
    fun aCardThatLoadsAfterTheSheetOpensStillHasItsVehicleNumberRequired() {
        val card = mutableStateOf<CardModel.FleetCardEntry?>(null)
        compose.setContent {
            val resources = LocalContext.current.resources
            val vehicleNumber = remember { PatternTextState(resources) }
            FleetCardPaymentBottomSheetContent(
                card.value, false, storedPins, {},
                { pin, vehicle, licence, mileage -> submitted += listOf(pin, vehicle.text, licence, mileage) },
                {}, vehicleNumber, Modifier,
            )
        }
        // The card is set only after a first composition with null.
        card.value = CardModel.FleetCardEntry(
            "card-fleet", "**** 5678", "11/28", "", FleetProvider.DIESEL_PLUS, "",
            mileageRequired = false, vehicleNumberRequired = true, drivingLicenseRequired = false,
        )
        compose.waitForIdle()

        // With only the PIN typed, Continue stays disabled because the late card still requires a
        // vehicle number.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("1234")
        compose.onNodeWithText("Continue").assertIsNotEnabled()
    }
}
