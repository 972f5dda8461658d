/*
 * A function taking no arguments that does nothing when invoked.
 */
package account.ui

internal object EmptyAction2 : () -> Unit {
  override fun invoke() {
    return
  }
}
