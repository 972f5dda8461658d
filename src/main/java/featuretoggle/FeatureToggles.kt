package featuretoggle

import app.storage.KeyValueStore

/** The remote feature flags under the name that the delete-account sheet's holder takes. */
typealias FeatureToggles = KeyValueStore
