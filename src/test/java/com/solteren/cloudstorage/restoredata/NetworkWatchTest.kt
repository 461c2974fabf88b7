package com.solteren.cloudstorage.restoredata

import android.app.Dialog
import android.net.ConnectivityManager
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** ConnectivityStatus and the splash screen's no-internet dialog. */
@RunWith(RobolectricTestRunner::class)
class NetworkWatchTest {

    private fun shown(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    @Test
    fun offlineShowsTheNoInternetDialogRetryRerunsConsentAndTheWatchFollowsTheNetwork() {
        val app = AppTestSupport.prepare()
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        AppTestSupport.launch()
        AppTestSupport.idle(100)
        // Offline the consent step fails: the no-internet dialog instead of the permission dialog.
        val noInternet = shown(R.id.btn_package)!!
        assertTrue(shown(R.id.permission_btn) == null)

        // Back online, Retry runs the consent step again, which goes on to the permission dialog.
        network.setDefaultNetworkActive(true)
        noInternet.findViewById<View>(R.id.btn_package).performClick()
        AppTestSupport.idle(100)
        assertFalse(noInternet.isShowing)
        assertTrue(shown(R.id.permission_btn) != null)

        // The watch: the dialog comes with a lost network and goes when one is available.
        val watch = network.networkCallbacks.single()
        val active = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        watch.onLost(active)
        AppTestSupport.idle(100)
        assertTrue(noInternet.isShowing)
        watch.onAvailable(active)
        AppTestSupport.idle(100)
        assertFalse(noInternet.isShowing)
    }
}
