/*
 * Supplies a fresh Compose MutableState holding false; structuralEqualityPolicy treats writes of
 * an equal value as no change.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object FalseStateSupplier : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
