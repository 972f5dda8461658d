package markers

/**
 * Marks the account API generation that a type belongs to.
 */
interface AccountMarker
