/*
 * Holds `OmniNavStoreOwner` instances keyed by string, kept in insertion order by `LinkedHashMap`.
 */
package app.navigation2

import java.util.LinkedHashMap

class NavStoreRegistry {
    val entries = LinkedHashMap<String, OmniNavStoreOwner>()
}
