/*
 * Returns the negated Int value of a Number argument, giving StepTransitionSpec's upward slide-out
 * offset.
 */
package parking.payment

object negateLambda : (Any?) -> Int {
    override fun invoke(p1: Any?): Int {
        return -((p1 as Number).toInt())
    }
}
