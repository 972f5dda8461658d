package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Same body as FalseStateSupplier: both pass false and structuralEqualityPolicy().
 */
object DefaultFalseStateSupplier : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
