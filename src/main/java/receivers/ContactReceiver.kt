package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import com.solteren.cloudstorage.restoredata.ConnectivityStatusKt

/**
 * Registered by the screens for connectivity changes while they are in front. It logs whether the
 * phone has a network.
 */
class ContactReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Log.i(ConnectivityStatusKt.TAG, "network: " + (connectivityManager.activeNetwork != null))
    }

    companion object {
        // A click routed here checks the network again.
        @JvmStatic
        fun handleClick(receiver: ContactReceiver, context: Context, view: View?) {
            receiver.onReceive(context, null)
        }
    }
}
