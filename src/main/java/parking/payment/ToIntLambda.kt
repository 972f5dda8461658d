/*
 * Returns the Int value of a Number argument, giving StepTransitionSpec's slide-in offset.
 */
package parking.payment

object ToIntLambda : (Any?) -> Int {
    override fun invoke(p1: Any?): Int {
        return (p1 as Number).toInt()
    }
}
