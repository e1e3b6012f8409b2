package app.sync

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        ListenerRegistry.notifyListeners(true)
    }

    /**
     * onLost is not overridden, so losing a connected network reports nothing here.
     */
    override fun onUnavailable() {
        ListenerRegistry.notifyListeners(false)
    }
}
