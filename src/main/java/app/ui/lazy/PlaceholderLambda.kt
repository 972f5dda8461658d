/*
 * A restart block that calls Placeholder, Sheet or CountryDialer again. It keeps their arguments
 * in four untyped slots and casts them back when invoked.
 */
package app.ui.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import app.countrydial.CountryDialer
import app.countrydial.CountryDropdownState
import app.countrydial.CountryPrefix
import app.ui.input.FocusHandler
import app.ui.sheet.Sheet
import app.ui.sheet.SheetAppearance
import app.ui.sheet.SheetColors
import app.ui.sheet.SheetController
import kotlin.reflect.KProperty0

// Restart block shared by three composables; variant selects which one is recomposed
class PlaceholderLambda private constructor(
    val variant: Int,
    val primary: Any?,
    val secondary: Any?,
    val extra: Any?,
    val function: Function<*>,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Fixes variant 2 and stores modifier in secondary, dropdownState in extra and focusHandler in
     * function. invoke puts them back into CountryDialer's parameter order.
     */
    constructor(
        countryPrefix: CountryPrefix,
        dropdownState: CountryDropdownState,
        focusHandler: FocusHandler,
        modifier: Modifier,
        changed: Int
    ) : this(2, countryPrefix, modifier, dropdownState, focusHandler, changed)

    /**
     * The general form, used for variants 0 and 1. The caller must fill the slots in the order the
     * chosen variant casts them, or invoke fails at a cast.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        extra: Any?,
        function: Function2<*, *, *>,
        changed: Int,
        variant: Int
    ) : this(variant, primary, secondary, extra, function, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        // Any variant other than 0 or 1 goes to CountryDialer. Each branch ignores the flags given
        // at restart and forwards the stored changed value with its lowest bit set.
        when (variant) {
            0 -> Placeholder(
                primary as KProperty0<ItemProvider>,
                secondary as Modifier,
                extra as PrefetchState?,
                function as DensityScope.(Constraints) -> MeasureResult,
                composer,
                updateChangedFlags(changed or 1)
            )
            // Sheet takes its content lambda from the function slot.
            1 -> Sheet(
                primary as SheetController,
                secondary as SheetAppearance,
                extra as SheetColors,
                function as ComposableLambda,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> CountryDialer(
                primary as CountryPrefix,
                extra as CountryDropdownState,
                function as FocusHandler,
                secondary as Modifier,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
