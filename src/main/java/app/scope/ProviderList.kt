package app.scope

/**
 * Supplies a list of ItemList sources, each contributing its own HomeItem entries.
 */
interface ProviderList {
     fun getProviders(): List<ItemList>
}
