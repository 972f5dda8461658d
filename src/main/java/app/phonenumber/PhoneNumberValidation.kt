package app.phonenumber

import androidx.compose.ui.text.input.TextFieldValue
import app.country.Country

/**
 * A number can be sent once a country is chosen and the number, without its dial code, has 6 to 12
 * digits (spaces aside), and only while [enabled].
 */
fun isValidPhoneNumber(phoneNumber: TextFieldValue, country: Country?, enabled: Boolean): Boolean {
    val digits = phoneNumber.text.filterNot { it.isWhitespace() }
    return enabled && country != null && digits.length in 6..12 && digits.all { it.isDigit() }
}
