/*
 * Sets up process-wide services when the app starts: Amplify plugins, a notification channel, a
 * lazily built Pinpoint manager that registers the Firebase messaging token, a crash handler, an
 * ads manager and a billing helper. The companion keeps the running application in instance, so
 * static callers reach bp through isPurchased, which gives false until onCreate has run.
 * ReadSettings and SaveSettings move the registration status between default shared preferences
 * and AppState, and ReadSettings also records the installed versionCode.
 */
package com.solteren.cloudstorage.restoredata

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.multidex.MultiDex
import app.backup.AppState
import app.backup.AppUtils
import app.backup.PrefKeys
import app.billing.BillingHelper
import app.billing.TransactionDetails
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

@HiltAndroidApp
class ApplicationClass : Hilt_ApplicationClass(), BillingHelper.BillingListener {



    /**
     * Assigned in onCreate after instance is set. Companion lookups go through instance, so they
     * give false before onCreate.
     */
    lateinit var bp: BillingHelper



    companion object {
        var instance: ApplicationClass? = null
        var plan: String = "0"

        // Kotlin callers also ask for the instance as a function.
        @JvmName("instanceOf") fun getInstance(): ApplicationClass? = instance

        // Whether the billing helper holds the plan sku as owned.
        @JvmStatic fun isPurchased(sku: String): Boolean = instance?.bp?.isSubscribed(sku) == true
    }

    @JvmName("isPlanPurchased") fun isPurchased(sku: String): Boolean = Companion.isPurchased(sku)

    @Synchronized
    fun getInstance(): ApplicationClass? = instance

    private var pinpointManager: PinpointManager? = null

    /**
     * The first call wires up AWSMobileClient, Pinpoint and token registration, and later calls
     * return the cached manager, so the context argument matters only on that first call.
     */
    fun getPinpointManager(applicationContext: Context): PinpointManager? {
        if (pinpointManager == null) {
            val awsConfig = AWSConfiguration(applicationContext)
            // The callback only logs, and the Pinpoint configuration below is built right after
            // this call without waiting for it.
            AWSMobileClient.getInstance().initialize(applicationContext, awsConfig, object :
                Callback<UserStateDetails> {
                override fun onResult(userStateDetails: UserStateDetails?) {
                    Log.e("INIT", userStateDetails?.userState.toString())
                }

                override fun onError(e: Exception?) {
                    Log.e("INIT", "Initialization error.", e)
                }
            })
            val pinpointConfig = PinpointConfiguration(
                applicationContext,
                AWSMobileClient.getInstance(),
                awsConfig
            )
            pinpointManager = PinpointManager(pinpointConfig)

            // Completes asynchronously after pinpointManager has been assigned, so the token goes
            // to the manager stored just above. On failure it only logs and registers nothing.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(object :
                OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (!task.isSuccessful) {
                        Log.w(
                            "TAG", "Fetching FCM registration token failed",
                            task.exception
                        )
                        return
                    }

                    // Get new FCM registration token
                    val token = task.result.toString()

                    Log.d("TAG", "Registering push notifications token")
                    pinpointManager?.notificationClient?.registerDeviceToken(token)
                }
            })
        }
        return pinpointManager
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        instance = this
        try {
            Log.e("MyAmplifyApp", "ma ne aon ga")
            // Plugins have to be added before Amplify.configure. A failure in either is logged and
            // startup continues.
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.addPlugin(AWSApiPlugin())

            Amplify.configure(applicationContext)
            Log.e("MyAmplifyApp", "Initialized Amplify")
        } catch (error: AmplifyException) {
            Log.e("MyAmplifyApp", "Could not initialize Amplify", error)
        }
        // Failures in notification or Pinpoint setup are caught and dropped so the rest of
        // onCreate still runs.
        try {
            createNotificationChannels()
            getPinpointManager(applicationContext)
        } catch (e: Exception) {
            e.message

        }

        Thread.setDefaultUncaughtExceptionHandler(
            CustomExceptionHandler()
        );



        hascheck = true
        adsManager = CustomAdsManager(this)

        bp = BillingHelper(this, this)
        // initialize runs only when the billing service exists, and owned purchases load only once
        // the helper reports it is initialized.
        if (BillingHelper.isBillingServiceAvailable(this)) {
            bp.initialize()
        }
        if (bp.isInitialized()) {
            bp.loadOwnedPurchases()
        }






    }

    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O. channelId is already set here because property
            // initializers run at construction, before onCreate.
            val channel = NotificationChannel(
                channelId,
                "Contacts Backup Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Contacts Backup Notification Channel"
            val notificationManager: NotificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    lateinit var adsManager: CustomAdsManager
    var hascheck: Boolean = true

    fun ReadSettings() {
        // Any exception ends the method silently, and AppState fields already assigned keep their
        // new values.
        try {
            val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)


            AppState.userRegisterStatus = preferences.getInt(
                PrefKeys.prefUserStatus, 0
            )



            AppState.UserMobileNo = preferences.getString(
                PrefKeys.prefUserMobileNo, ""
            )!!

            // oldVersion defaults to 0, so on a first run with versionCode 12 the code stores 12
            // and writes false under the key from AppUtils.getFetchConfigString. While the stored
            // value equals the current one, nothing is written.
            val oldVersion = preferences.getInt(PrefKeys.version, 0)
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val currentVersion = packageInfo.versionCode
            if (currentVersion != oldVersion) {
                val editor = preferences.edit()
                editor.putInt(PrefKeys.version, currentVersion)
                editor.putBoolean(
                    AppUtils.getFetchConfigString(applicationContext),
                    false
                )
                editor.apply()
            }


        } catch (e: Exception) {
        }
    }


    fun SaveSettings() {
        try {
            val settings = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val editor = settings.edit()
            // Only the registration status is written back, and apply commits it asynchronously.
            editor.putInt(
                PrefKeys.prefUserStatus, AppState.userRegisterStatus
            )


            editor.apply()
        } catch (e: Exception) {
        } finally {
        }
    }


    /**
     * The billing callbacks are empty. Purchase state is read on demand through bp.isSubscribed in
     * isPurchased.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {

    }



    override fun onPurchaseHistoryRestored() {

    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {

    }

    override fun onBillingInitialized() {

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this)
    }

    val channelId: String = "1024"

}
