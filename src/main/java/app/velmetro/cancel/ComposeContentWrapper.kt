/*
 * Turns stored arguments into a two-argument composable callback, so one class can stand in for
 * four different composable calls. The kind fixed at construction picks which call invoke makes,
 * and the three untyped slots are cast to that call's parameter types in its own order. Both
 * public constructors only reorder their arguments into the private one. The Composer arrives with
 * each invoke, while the changed mask is rebuilt from the stored flags.
 */
package app.velmetro.cancel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import app.velmetro.viewmodel.VelmetroViewModel
import app.payments.ui.LabelledPaymentButton
import app.signal.SignalFlow
import app.station.Station
import app.station.ui.ClosestStationCard
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Lambda
import parking.payment.PaymentScreen
import wash.presentation.PurchaseWashProductViewModel

class ComposeContentWrapper private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val flags: Int,
    private val slotTable: Any?,
    private val rememberScopeRef: Any?,
    private val scopeRef: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Fits kind 0 and kinds above 2, whose calls take a back-stack entry and a view model; a
     * mismatched kind fails with ClassCastException, since invoke casts scopeRef to
     * VelmetroViewModel for 0 and to PurchaseWashProductViewModel otherwise.
     */
    constructor(
        modifier: Modifier,
        slotTable: Any?,
        rememberScopeRef: NavBackStackEntry,
        scopeRef: ViewModel,
        flags: Int,
        kind: Int
    ) : this(kind, modifier, flags, slotTable, rememberScopeRef, scopeRef)

    /**
     * Fits kinds 1 and 2, whose calls take a click lambda; slotTable must be a Station for 1 or a
     * Painter for 2.
     */
    constructor(
        slotTable: Any?,
        rememberScopeRef: Any?,
        scopeRef: () -> Unit,
        modifier: Modifier,
        flags: Int,
        kind: Int
    ) : this(kind, modifier, flags, slotTable, rememberScopeRef, scopeRef)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Every branch sets the lowest bit of flags and passes it through updateChangedFlags as
        // the changed mask; the changed argument received here is not used.
        when (kind) {
            0 -> VelmetroRoute(
                modifier,
                slotTable as PaddingValues,
                rememberScopeRef as NavBackStackEntry,
                scopeRef as VelmetroViewModel,
                composer,
                updateChangedFlags(flags or 1)
            )
            1 -> ClosestStationCard(
                slotTable as Station,
                rememberScopeRef as LatLng,
                scopeRef as () -> Unit,
                modifier,
                composer,
                updateChangedFlags(flags or 1)
            )
            2 -> LabelledPaymentButton(
                slotTable as Painter,
                rememberScopeRef as String,
                scopeRef as () -> Unit,
                modifier,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> PaymentScreen(
                modifier,
                slotTable as SignalFlow,
                rememberScopeRef as NavBackStackEntry,
                scopeRef as PurchaseWashProductViewModel,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
