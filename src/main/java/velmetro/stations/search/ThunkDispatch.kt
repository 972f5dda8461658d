/*
 * Packs five zero-argument actions into one Function0, with kind choosing the branch and the
 * target cast to that branch's type. Kind 0 resets the Velmetro view model and kind 2 starts a
 * payment session, and both return Unit. Kind 1 returns the list state's current value, kind 3
 * returns resolveState's result for a Context, and the fallback returns what the captured function
 * yields.
 */
package velmetro.stations.search

import android.content.Context
import app.velmetro.viewmodel.VelmetroViewModel
import navigation.ListState
import navigation.resolveState
import payment.PaymentSession

// Runs one of several unrelated actions, chosen by kind, on the captured target.
class ThunkDispatch(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val rawTarget = target
                val local = rawTarget as VelmetroViewModel
                // Passes true, as kind 0 of DispatchLambda does.
                local.resetToEntryPoint2(true)
                return Unit
            }

            1 -> {
                val rawTarget = target
                val local = rawTarget as ListState
                return local.currentValue()
            }

            2 -> {
                val rawTarget = target
                val local = rawTarget as PaymentSession
                local.start()
                return Unit
            }

            3 -> {
                val rawTarget = target
                val local = rawTarget as Context
                return resolveState(local)
            }

            else -> {
                // Every kind outside 0–3 treats the target as a no-argument function and returns
                // its result unchanged.
                val rawTarget = target
                @Suppress("UNCHECKED_CAST")
                val local = rawTarget as () -> Any?
                val invoked = local.invoke()

                return invoked
            }
        }
    }
}
