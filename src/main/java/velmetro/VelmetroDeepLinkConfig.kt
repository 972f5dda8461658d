package velmetro

import androidx.navigation.NavDeepLinkDslBuilder

/** Deep link of the fuel-with-app entry point. */
object VelmetroDeepLinkConfig : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "omniapp://fuel-with-app"
    }
}
