/*
 * Reports placement capping and the show lifecycle of an ad, mostly keyed by placement name,
 * through the inherited sendEvent. reportAdRewarded alone builds its payload field by field and
 * calls the controller's dispatchEvent directly with a timestamp the caller supplies.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import reporting.EventReporter;

public final class PlacementEventReporter extends EventReporter {

    public PlacementEventReporter(AdUnitController adUnitController) {
        super(adUnitController);
    }

    /**
     * placementName is sent under "placement", the key that every placement-based method here
     * uses.
     */
    public final void reportPlacementCapped(String placementName) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        sendEvent(AdUnitEvent.PLACEMENT_CAPPED, data);
    }

    public final void reportSessionCapped() {
        sendEvent(AdUnitEvent.SESSION_CAPPED, null);
    }

    /**
     * AD_ENDED, AD_STARTED and AD_VISIBLE have codes only in AdUnitController's rewarded table,
     * and only for PROVIDER.
     */
    public final void reportAdEnded(String placementName) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        sendEvent(AdUnitEvent.AD_ENDED, data);
    }

    public final void reportAdStarted(String placementName) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        sendEvent(AdUnitEvent.AD_STARTED, data);
    }

    public final void reportAdVisible(String placementName) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        sendEvent(AdUnitEvent.AD_VISIBLE, data);
    }

    public final void reportShowAd(String placementName) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        sendEvent(AdUnitEvent.SHOW_AD, data);
    }

    /**
     * The close reason goes under "ext1", and only when it is non-empty.
     */
    public final void reportAdClosed(String placementName, String reason) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        if (!TextUtils.isEmpty(reason)) {
            data.put("ext1", reason);
        }
        sendEvent(AdUnitEvent.AD_CLOSED, data);
    }

    /**
     * reason is always put, even when description is null; ext1 is added only when it is
     * non-empty.
     */
    public final void reportShowAdFailed(String placementName, int errorCode, String description, String ext1) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        data.put("errorCode", errorCode);
        data.put("reason", description);
        if (!TextUtils.isEmpty(ext1)) {
            data.put("ext1", ext1);
        }
        sendEvent(AdUnitEvent.SHOW_AD_FAILED, data);
    }

    /**
     * The flag is sent as the string "true" or "false", not as a boolean.
     */
    public final void reportShowAdChance(boolean chance) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("status", chance ? "true" : "false");
        sendEvent(AdUnitEvent.SHOW_AD_CHANCE, data);
    }

    /**
     * SHOW_AD_SUCCESS has a code only in AdUnitController's interstitial table, and only for
     * PROVIDER.
     */
    public final void reportShowAdSuccess(String placementName) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        sendEvent(AdUnitEvent.SHOW_AD_SUCCESS, data);
    }

    public final void reportAdClicked(String placementName) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        sendEvent(AdUnitEvent.AD_CLICKED, data);
    }

    public final void reportAdOpened(String placementName) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("placement", placementName);
        sendEvent(AdUnitEvent.AD_OPENED, data);
    }

    /**
     * Precondition: serverParams must not be null, since putAll on it would throw. A zero duration
     * is left out of the payload.
     */
    public final void reportAdRewarded(String placementName, String rewardName, int rewardAmount, long timestamp,
                                String transId, long duration, Map<String, Object> serverParams, String dynamicUserId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("placement", placementName);
        data.put("rewardName", rewardName);
        data.put("rewardAmount", rewardAmount);
        data.put("transId", transId);
        if (duration != 0) {
            data.put("duration", duration);
        }
        // Server params go in after the fixed keys, so one named "placement" or "transId" replaces
        // that value. dynamicUserId is put last and overrides any server param of the same name.
        data.putAll(serverParams);
        if (!TextUtils.isEmpty(dynamicUserId)) {
            data.put("dynamicUserId", dynamicUserId);
        }

        // sent with the caller's timestamp
        controller.dispatchEvent(AdUnitEvent.AD_REWARDED, data, timestamp);
    }

}
