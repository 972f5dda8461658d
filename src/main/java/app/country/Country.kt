package app.country

import androidx.annotation.DrawableRes
import java.io.Serializable

/** A country of the phone-number picker: its name, ISO code, dial code (e.g. "+46") and flag. */
data class Country(
    val name: String,
    val code: String,
    val dialCode: String,
    @DrawableRes val icon: Int? = null,
) : Serializable
