package com.solteren.cloudstorage.restoredata.activities

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The background service that logout stops. Nothing in the app starts it, so it holds no work.
 */
class MyService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
