/*
 * Checks the email and phone validators by mapping every sample through the validator and
 * comparing the whole list of results with the expected booleans, so one assertion covers all
 * cases.
 */
package app.validation

import androidx.compose.ui.text.input.TextFieldValue
import app.country.Country
import app.phonenumber.isValidPhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidationTest {
    private val sweden = Country("Sweden", "SE", "+46")

    @Test
    fun emailNeedsAFullDomainAndAtMost100Characters() {
        val valid = listOf("anna.berg@example.com", "a-b.c@mail.example.se", "a1@xy.io")
        // Rejected samples include a doubled dot, a leading dot, a one-letter last label and a
        // space. In the last one, 90 letters plus the 12 characters of "@example.com" make 102,
        // which is over 100.
        val invalid = listOf("anna", "anna@", "anna@example", "anna..berg@example.com", ".anna@example.com",
            "anna@example.c", "anna berg@example.com", "a".repeat(90) + "@example.com")
        assertEquals(valid.map { true } + invalid.map { false }, (valid + invalid).map { EmailValidator.isValidEmail(it) })
    }

    @Test
    fun phoneNumberNeedsACountryAndSixToTwelveDigits() {
        fun valid(text: String, country: Country? = sweden, enabled: Boolean = true) =
            isValidPhoneNumber(TextFieldValue(text), country, enabled)

        // Nine digits pass with or without spaces, and six is the lowest count that passes. Five
        // or thirteen digits fail. A number written with its "+46" prefix also fails, although its
        // eleven digits are in range. A null country or a disabled field fails as well.
        assertEquals(
            listOf(true, true, true, false, false, false, false, false, false),
            listOf(
                valid("701234567"), valid("70 123 45 67"), valid("123456"),
                valid("12345"), valid("1234567890123"), valid("70-123"), valid("+46701234567"),
                valid("701234567", country = null), valid("701234567", enabled = false),
            ),
        )
    }
}
