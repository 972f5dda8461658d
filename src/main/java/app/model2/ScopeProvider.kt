/*
 * Declares one read-only scope property, of type L_2, for implementers.
 */
package app.model2

import O9.L_2

interface ScopeProvider {
    val scope: L_2
}
