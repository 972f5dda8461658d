/*
 * Lets subclasses act as a CoroutineScope by forwarding to another scope's context, so coroutines
 * they launch share that scope's job and cancellation.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

abstract class ScopedCoroutineWrapper(
    private val delegate: CoroutineScope,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = delegate.coroutineContext
}
