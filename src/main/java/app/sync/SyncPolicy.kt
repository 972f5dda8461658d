package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.koin.core.context.GlobalContext

/** The vehicle condition sync runs only while the device has a network that reaches the internet. */
object SyncPolicy {
    fun shouldSync(): Boolean {
        val connectivity = GlobalContext.get().get<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
