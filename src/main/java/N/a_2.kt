/*
 * Passes composer, holder and composable unchanged to c on the held g_2 instance.
 */
package N

import M.S0_2
import M.d_2
import M.v_2

internal class a_2() {
	@JvmField
	public val a: g_2 = g_2()
	public fun a(composer: d_2, holder: S0_2, composable: v_2.a_2) {
		a.c(composer, holder, composable)
	}
}
