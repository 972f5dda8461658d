/*
 * Walks the keys of value.a as alternating key and value slots. e advances m, Q gives a slot's
 * key, and S returns a key element on even m and otherwise that key's value.
 */
package app.json.tree

internal class x_2(
    json: ib.b_2,
    value: ib.z
) : v_2(json, value) {

    private val j_2: ib.z = value
    private val k: List<String> = j_2.a.keys.toList()
    private val l: Int = k.size * 2
    private var m = -1

    override fun U(): ib.i_2 = j_2

    // Even indices are the keys, odd indices the values of the same entry
    override fun Q(descriptor: fb.e_2, index: Int): String =
        k[index / 2]

    override fun S(tag: String): ib.i_2 = if (m % 2 == 0) {
        ib.u_2(tag, true)
    } else {
        j_2.getValue(tag)
    }

    override fun b(descriptor: fb.e_2) {}

    /**
     * With 3 keys this yields 0 to 5, then -1.
     */
    override fun e(descriptor: fb.e_2): Int =
        if (m < l - 1) ++m else -1

    override fun X_3(): ib.z =
        j_2
}
