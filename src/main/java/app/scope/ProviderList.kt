package app.scope

/**
 * Supplies a list of ItemList sources, each contributing its own home screen features.
 */
interface ProviderList {
     fun getProviders(): List<ItemList>
}
