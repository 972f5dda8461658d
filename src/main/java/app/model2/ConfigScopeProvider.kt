/*
 * Adds a config value to the scope that ScopeProvider exposes.
 */
package app.model2

import tc.b_2

interface ConfigScopeProvider : ScopeProvider {
    val config: b_2
}
