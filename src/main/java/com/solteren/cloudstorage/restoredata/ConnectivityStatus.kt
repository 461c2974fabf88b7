/*
 * Publishes network availability to LiveData observers. On becoming active it sets the current
 * state directly and registers a default-network callback, whose onAvailable and onLost post true
 * or false from the callback's thread. On becoming inactive it unregisters that callback, so no
 * updates arrive while nothing observes.
 */
package com.solteren.cloudstorage.restoredata

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import androidx.lifecycle.LiveData

/**
 * Whether the phone has a network, as LiveData: true or false on the first observer, then on
 * every change while observed.
 */
class ConnectivityStatus(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Log.i(ConnectivityStatusKt.TAG, "onAvailable")
            postValue(true)
        }

        override fun onLost(network: Network) {
            Log.i(ConnectivityStatusKt.TAG, "onLost")
            postValue(false)
        }
    }

    override fun onActive() {
        super.onActive()
        // Sets the value before registering, so a new observer gets a state even if no callback
        // ever fires.
        value = connectivityManager.activeNetwork != null
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
