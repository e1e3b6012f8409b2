/*
 * Forwards Android network callbacks to ListenerRegistry as a connectivity flag: true when a
 * network becomes available, false when one is lost or none is found.
 */
package app.sync

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        ListenerRegistry.notifyListeners(true)
    }

    override fun onLost(network: Network) {
        ListenerRegistry.notifyListeners(false)
    }

    /**
     * Losing a connected network is reported through onLost.
     */
    override fun onUnavailable() {
        ListenerRegistry.notifyListeners(false)
    }
}
