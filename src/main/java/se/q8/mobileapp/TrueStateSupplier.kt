package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Passes true and structuralEqualityPolicy() to mutableStateOf; counterpart of FalseStateSupplier.
 */
object TrueStateSupplier : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true, structuralEqualityPolicy())
    }
}
