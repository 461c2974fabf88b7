/*
 * Runnable that picks one of three actions by field. Two of them forward to UI callbacks of
 * DeletedContactACtivity and ContactsFragment. The default runs notification-delegation setup for
 * a FirebaseMessaging instance: if a flag in the com.google.firebase.messaging preferences is
 * unset, it reads the app's manifest meta-data to decide delegation, then runs
 * com.google.firebase.messaging.x_2 on API 29 or newer.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenRunner implements Runnable {
    public final int field;
    public final Object target;

    public FirebaseTokenRunner(int type, Object obj) {
        this.field = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (field) {
            case 0:
                DeletedContactACtivity.RestoreCoroutine.updateUi((DeletedContactACtivity)this.target);
                return;
            case 1:
                ContactsFragment.ContactDeleteCoroutine.showDeletedToast((ContactsFragment)target);
                return;
            default:
                FirebaseMessaging fm = (FirebaseMessaging)target;
                Context context = fm.d;
                Context applicationContext = context.getApplicationContext();
                boolean supported = false;
                Context prefsContext;
                // Uses the application context for the preferences when there is one, and falls
                // back to fm.d itself when getApplicationContext returns null.
                if (applicationContext != null) {
                    prefsContext = applicationContext;
                } else {
                    prefsContext = context;
                }

                // Mode 0 is Context.MODE_PRIVATE, and a missing key reads as false, so the setup
                // below runs whenever the flag has never been stored.
                boolean initialized = prefsContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false);
                if (!initialized) {
                    // Starts as true, so delegation stays on when the package manager, application
                    // info or meta-data is null, or the key is absent.
                    boolean delegationEnabled = true;

                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, which
                            // applicationInfo.metaData needs in order to be filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                Bundle metaData = applicationInfo.metaData;
                                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // delegation stays enabled
                    }

                    // Below API 29 the branch returns right after Tasks.forResult, so x_2 is never
                    // created there.
                    if (Build.VERSION.SDK_INT >= 29) {
                        supported = true;
                    }

                    if (!supported) {
                        Tasks.forResult(null);
                        return;
                    }

                    // Calling run directly executes x_2 on the current thread with the chosen
                    // delegation value and this completion source.
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    new com.google.firebase.messaging.x_2(context, delegationEnabled, source).run();
                    source.getTask();
                }
                return;
        }
    }
}
