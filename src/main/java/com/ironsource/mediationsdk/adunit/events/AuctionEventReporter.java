/*
 * Builds the payload for each auction event and passes it, tagged with its AdUnitEvent, to the
 * inherited sendEvent. reportAuctionRequest sends no data. The other methods send a duration, an
 * error code or a single string under a fixed key.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;

import reporting.EventReporter;

public final class AuctionEventReporter extends EventReporter {

    public AuctionEventReporter(AdUnitController adUnitController) {
        super(adUnitController);
    }

    public final void reportAuctionRequest() {
        sendEvent(AdUnitEvent.AUCTION_REQUEST, null);
    }

    public final void reportAuctionSuccess(long duration) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("duration", duration);
        sendEvent(AdUnitEvent.AUCTION_SUCCESS, data);
    }

    /**
     * duration and errorCode are always sent. reason is added only when ext1 is neither null nor
     * empty, and it is stored under "reason" rather than "ext1".
     */
    public final void reportAuctionFailed(long duration, int errorCode, String ext1) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("duration", duration);
        data.put("errorCode", errorCode);
        if (!TextUtils.isEmpty(ext1)) {
            data.put("reason", ext1);
        }
        sendEvent(AdUnitEvent.AUCTION_FAILED, data);
    }

    /**
     * The auction id goes under the "ext1" key here, while reportAdUnitCapped uses "auctionId".
     */
    public final void reportAuctionRequestWaterfall(String auctionId) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("ext1", auctionId);
        sendEvent(AdUnitEvent.AUCTION_REQUEST_WATERFALL, data);
    }

    /**
     * AUCTION_RESULT_WATERFALL, like the other auction events, has only a mediation code in both
     * of AdUnitController's tables.
     */
    public final void reportAuctionResultWaterfall(String data) {
        HashMap<String, Object> eventData = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("ext1", data);
        sendEvent(AdUnitEvent.AUCTION_RESULT_WATERFALL, eventData);
    }

    public final void reportAdUnitCapped(String auctionId) {
        HashMap<String, Object> data = com.amazonaws.mobileconnectors.cognitoauth.a_2.e("auctionId", auctionId);
        sendEvent(AdUnitEvent.AD_UNIT_CAPPED, data);
    }
}
