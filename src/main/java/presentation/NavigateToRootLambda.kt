/*
 * Nav options that pop up to destination id 0. The companion holds one shared instance that every
 * call reuses.
 */
package presentation

import androidx.navigation.NavOptionsBuilder

internal class NavigateToRootLambda : (NavOptionsBuilder) -> Unit {
	override fun invoke(builder: NavOptionsBuilder) {
		builder.popUpTo(0)
	}

	companion object {
		val instance = NavigateToRootLambda()
	}
}
