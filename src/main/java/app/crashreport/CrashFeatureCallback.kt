/*
 * Handles feature-flag results, and the kind set at construction picks which branch onCompleted
 * runs. Kind 0 registers further callbacks for crash, error and ANR reporting when auto logging is
 * on. Kind 1 fetches the cloud bridge settings with a GET graph request. Any other kind installs
 * an uncaught-exception handler, turns on the crash shield and thread check state, and uploads
 * stored crash shield reports as one batch. The same class also reports the app's minimum SDK
 * level through extract.
 */
package app.crashreport

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsResponseCallback
import com.facebook.internal.FeatureManager
import com.facebook.internal.k0_2
import com.facebook.internal.l0_2
import com.facebook.internal.z
import crash.CrashHandler
import crashshield.CrashShieldState
import errors.ExceptionText
import instrument.InstrumentFiles
import org.json.JSONException
import org.json.JSONObject
import reports.ReportData
import reports.ReportFileFilter
import reports.ReportUploadCallback
import shield.ShieldHandler
import threadcheck.ThreadCheck
import version.LibraryVersion
import java.io.File

/**
 * Any kind other than 0 or 1 takes the else branch. Kind 0 registers a kind-2 instance for the
 * crash report feature, so the work passes from the kind 0 branch to the else branch.
 */
class CrashFeatureCallback(@JvmField val kind: Int) : FeatureManager.Callback, LibraryVersion.Extractor {
    /**
     * Every branch does nothing when enabled is false.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            0 -> {
                // Register the crash, error and ANR report callbacks
                if (enabled && UserSettings.isAutoLogEnabled()) {
                    // Each of the three features calls back its own callback once its state is
                    // known. The crash report callback uses kind 2, so it installs the handler.
                    FeatureManager
                        .a(CrashFeatureCallback(2), FeatureManager.Feature.CrashReport)
                    FeatureManager
                        .a(ErrorReportCallback(1), FeatureManager.Feature.ErrorReport)
                    FeatureManager
                        .a(AnrReportCallback(1), FeatureManager.Feature.AnrReport)
                }
            }
            1 -> {
                // Request the cloud bridge settings
                if (enabled) {
                    // The tag is cast to String where it is used. Only JSONException is caught
                    // below, so any other failure propagates to whoever called onCompleted.
                    val tag = CloudBridgeSettings.TAG
                    try {
                        val callback = SettingsResponseCallback()
                        // The graph path is the app id followed by /cloudbridge_settings, so app
                        // id 123 gives 123/cloudbridge_settings. The response is handled in
                        // SettingsResponseCallback.
                        val request = GraphRequest(
                            null,
                            Sdk.getAppId() + "/cloudbridge_settings",
                            null,
                            HttpMethod.GET,
                            callback
                        )
                        z.a_2.b(
                            LoggingBehavior.APP_EVENTS,
                            tag as String,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        request.execute()
                    } catch (e: JSONException) {
                        z.a_2.b(
                            LoggingBehavior.APP_EVENTS,
                            tag as String,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            ExceptionText.format(e)
                        )
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Install the crash handler once
                    synchronized(CrashHandler.LOCK) {
                        if (UserSettings.isAutoLogEnabled()) {
                            // Pending crash reports are sent on every enabled completion, even
                            // when a handler is already installed.
                            CrashHandler.Reports.send()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("v5.b", "Already enabled!")
                        } else {
                            // The existing default handler is read before it is replaced and is
                            // passed to the new CrashHandler. Swapping these steps would lose it.
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    // The crash shield and thread check flags are read directly here, after the
                    // crash handler is set up, whichever way the lock block ended.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        CrashShieldState.active = true
                        // Stored reports are uploaded only when auto logging is on and k0_2.y()
                        // returns false. Shield activation happens either way.
                        if (UserSettings.isAutoLogEnabled() && !k0_2.y()) {
                            // Upload the stored crash shield reports in one batch
                            val reportDir: File? = InstrumentFiles.getReportDir()
                            // A missing directory, or a listing that returns null, gives an empty
                            // array, so no requests are built.
                            val files: Array<File> = reportDir?.listFiles(ReportFileFilter()) ?: emptyArray()
                            val requests = ArrayList<GraphRequest>()
                            for (file in files) {
                                val data = ReportData(file)
                                // Files whose ReportData is not valid are skipped and produce no
                                // request.
                                if (data.isValid()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", data.toString())
                                        // With app id 123 the path is 123/instruments. Each valid
                                        // file becomes one POST with the report text under
                                        // crash_shield and a callback holding that same
                                        // ReportData.
                                        val path = String.format("%s/instruments", Sdk.getAppId())
                                        requests.add(
                                            GraphRequest.Companion.newPostRequest(
                                                null,
                                                path,
                                                json,
                                                ReportUploadCallback(data)
                                            )
                                        )
                                    } catch (e: JSONException) {
                                        // a report that cannot be serialized is skipped
                                    }
                                }
                            }
                            // Nothing is sent when no valid report was found. Otherwise the batch
                            // goes to l0_2.c first and then runs asynchronously on the SDK
                            // executor.
                            if (!requests.isEmpty()) {
                                val batch = GraphRequestBatch(requests)
                                l0_2.c(batch)
                                GraphRequestAsyncTask(batch).executeOnExecutor(Sdk.getExecutor())
                            }
                        }
                        // Set whether or not any upload took place.
                        ShieldHandler.enabled = true
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        ThreadCheck.state = true
                    }
                }
            }
        }
    }

    /**
     * Returns the manifest minSdkVersion as text, such as "21". On API levels below 24, where
     * ApplicationInfo has no such field, or when application info is null, it returns an empty
     * string.
     */
    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) applicationInfo.minSdkVersion.toString()
        else ""
    }
}
