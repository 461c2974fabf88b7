package com.solteren.cloudstorage.restoredata.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.facebook.appevents.n_2;

import h5.a_2;

import java.util.Set;

/**
 * One Runnable serves several posted tasks. The id picks the task and fixes how obj and obj2 are
 * cast, so a mismatched pair throws ClassCastException.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int id;
    public final Object obj;
    public final Object obj2;

    public MultiTaskRunnable(int id, Object obj, Object obj2) {
        this.id = id;
        this.obj = obj;
        this.obj2 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.id;
        if (id == 0) {
            DashBoardActivity.onUploadFinished((StorageUploadFileResult) this.obj, (DashBoardActivity) this.obj2);
        } else if (id == 1) {
            Context context = (Context) this.obj;
            n_2 logger = (n_2) this.obj2;
            Bundle bundle = new Bundle();
            String[] sdkClassNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
            String[] sdkKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
            // One bit per SDK class found on the classpath
            int loadedSdkBitmask = 0;
            // Both arrays hold 11 entries at matching positions, so adding an SDK means extending
            // both and this bound. For example, if only the first and third classes load, the
            // bitmask is 0b101 = 5.
            for (int index = 0; index < 11; index++) {
                String className = sdkClassNames[index];
                String key = sdkKeys[index];
                try {
                    Class.forName(className);
                    bundle.putInt(key, 1);
                    loadedSdkBitmask |= 1 << index;
                } catch (ClassNotFoundException ignored) {
                }
            }
            SharedPreferences onDeviceSharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
            // The event is logged only when the loaded set differs from the stored bitmask.
            // Repeated starts with the same SDKs log nothing, and with none found the stored
            // default 0 matches.
            if (onDeviceSharedPreferences.getInt("kitsBitmask", 0) != loadedSdkBitmask) {
                onDeviceSharedPreferences.edit().putInt("kitsBitmask", loadedSdkBitmask).apply();
                logger.f("fb_sdk_initialize", bundle);
            }
        } else if (id == 2) {
            String eventName = (String) this.obj;
            Bundle parameters = (Bundle) this.obj2;
            a_2 instance = a_2.a;
            // A Throwable from sending the event goes to w5.a_2.a rather than propagating.
            if (!w5.a_2.b(a_2.class)) {
                try {
                    Context appContext = e5.z.a();
                    new n_2(appContext, null).d(parameters, eventName);
                } catch (Throwable th) {
                    w5.a_2.a(a_2.class, th);
                }
            }
        } else if (id != 3) {
            com.google.firebase.messaging.m_2 messaging = (com.google.firebase.messaging.m_2) this.obj;
            Intent intent = (Intent) this.obj2;
            messaging.getClass();
            com.google.firebase.messaging.m_2.a(intent);
        } else {
            ua.q_2 componentSet = (ua.q_2) this.obj;
            vb.b_2 provider = (vb.b_2) this.obj2;
            Object element = provider;
            // The lock makes the check on b and the add one step for all threads using the same
            // monitor.
            synchronized (componentSet) {
                // Stores the provider itself until the resolved set exists, then its value
                Set set;
                if (componentSet.b == null) {
                    set = componentSet.a;
                } else {
                    set = componentSet.b;
                    element = provider.get();
                }
                set.add(element);
            }
        }
    }
}
