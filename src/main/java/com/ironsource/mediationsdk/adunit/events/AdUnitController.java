/*
 * Turns ad-unit lifecycle events into numbered event messages and logs them. The constructor picks
 * an event manager by ad unit, fills one event-to-code table for interstitial and one for rewarded
 * video, and then builds the reporters, each given this controller. dispatchEvent looks up the
 * event in the unit's table, takes the mediation or provider code according to adSource, merges
 * the provider's extra params with the caller's data and logs the result. Events with no code are
 * dropped. release clears the provider and reporters but leaves the manager and tables in place.
 */
package com.ironsource.mediationsdk.adunit.events;

import static com.ironsource.mediationsdk.adunit.events.AdUnitEvent.*;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.EventManager;
import com.ironsource.mediationsdk.events.EventManagerFactory;
import com.ironsource.mediationsdk.events.EventMessage;
import com.ironsource.mediationsdk.events.RewardedEventManagerFactory;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdUnitController {

    /**
     * Fixed at construction from the ad unit; every dispatched message goes to this one manager.
     */
    public final EventManager eventManager;
    /**
     * Optional: dispatchEvent skips enrichment when it is null, and release sets it to null.
     */
    public ExtraParamsProvider paramsProvider;
    public final IronSource.AD_UNIT adUnit;
    /**
     * Selects which half of each EventCodes pair dispatchEvent uses, for the whole life of the
     * controller.
     */
    public final AdSourceType adSource;

    // reporters
    public AuctionEventReporter auctionReporter;
    public InterstitialHandler interstitialHandler;
    public RewardedHandler rewardedHandler;
    public PlacementEventReporter placementReporter;
    public OfferwallHandler offerwallHandler;

    /**
     * Maps each event to its code pair for interstitial. An event absent here, or mapped to -1 for
     * this controller's source, is never logged for an interstitial unit.
     */
    public final HashMap<AdUnitEvent, EventCodes> interstitialCodes;
    /**
     * Rewarded-video counterpart. It also holds events the interstitial table lacks, such as
     * AD_REWARDED, AD_STARTED and SHOW_AD_CHANCE, while SHOW_AD_SUCCESS appears only in the
     * interstitial table.
     */
    public final HashMap<AdUnitEvent, EventCodes> rewardedCodes;

    public AdUnitController(IronSource.AD_UNIT adUnit, AdSourceType adSource, ExtraParamsProvider extraParamsProvider) {
        this.adUnit = adUnit;
        this.adSource = adSource;
        paramsProvider = extraParamsProvider;

        EventManager manager;
        // Rewarded video and offerwall share the rewarded manager; interstitial and every other
        // unit use the default one.
        if (adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) {
            manager = RewardedEventManagerFactory.getInstance();
        } else {
            manager = EventManagerFactory.getInstance();
        }
        this.eventManager = manager;

        // configure events, codes for interstitial
        interstitialCodes = new HashMap<>();
        // Each EventCodes holds (mediationCode, providerCode), and -1 marks no event for that
        // source. For example, INIT_STARTED is logged as 82312 under MEDIATION and dropped under
        // PROVIDER.
        interstitialCodes.put(INIT_STARTED, new EventCodes(82312, -1));
        interstitialCodes.put(INIT_ENDED, new EventCodes(82313, -1));
        interstitialCodes.put(SESSION_CAPPED, new EventCodes(-1, 2401));
        interstitialCodes.put(PLACEMENT_CAPPED, new EventCodes(2400, -1));
        interstitialCodes.put(AUCTION_REQUEST, new EventCodes(2000, -1));
        interstitialCodes.put(AUCTION_SUCCESS, new EventCodes(2301, -1));
        interstitialCodes.put(AUCTION_FAILED, new EventCodes(2300, -1));
        interstitialCodes.put(AUCTION_REQUEST_WATERFALL, new EventCodes(2310, -1));
        interstitialCodes.put(AUCTION_RESULT_WATERFALL, new EventCodes(2311, -1));

        // Both halves are -1, so init success and failure are never logged for interstitial.
        interstitialCodes.put(INIT_SUCCESS, new EventCodes(-1, -1));
        interstitialCodes.put(INIT_FAILED, new EventCodes(-1, -1));

        interstitialCodes.put(AD_OPENED, new EventCodes(-1, 2005));
        interstitialCodes.put(AD_CLOSED, new EventCodes(-1, 2204));
        interstitialCodes.put(AD_CLICKED, new EventCodes(-1, 2006));

        // Load events carry a distinct code per source: LOAD_AD becomes 2001 under MEDIATION and
        // 2002 under PROVIDER.
        interstitialCodes.put(LOAD_AD, new EventCodes(2001, 2002));
        interstitialCodes.put(LOAD_AD_SUCCESS, new EventCodes(2004, 2003));
        interstitialCodes.put(LOAD_AD_FAILED_WITH_REASON, new EventCodes(2110, 2200));
        interstitialCodes.put(LOAD_AD_NO_FILL, new EventCodes(-1, 2213));

        interstitialCodes.put(SHOW_AD, new EventCodes(2100, 2201));
        interstitialCodes.put(SHOW_AD_SUCCESS, new EventCodes(-1, 2202));
        interstitialCodes.put(SHOW_AD_FAILED, new EventCodes(2111, 2203));

        interstitialCodes.put(AD_UNIT_CAPPED, new EventCodes(2303, -1));

        // Troubleshooting events use the same code for both sources, so they are logged whichever
        // adSource is set.
        interstitialCodes.put(TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodes(82010, 82010));
        interstitialCodes.put(TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodes(82011, 82011));
        interstitialCodes.put(TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(82040, 82040));
        interstitialCodes.put(TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(82041, 82041));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(82050, 82050));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(82051, 82051));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(82060, 82060));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(82061, 82061));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(82070, 82070));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(82071, 82071));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodes(82074, 82074));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodes(82075, 82075));
        interstitialCodes.put(TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(82073, 82073));
        interstitialCodes.put(TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(82072, 82072));

        interstitialCodes.put(TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodes(88000, 88000));
        interstitialCodes.put(TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        interstitialCodes.put(TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(88002, 88002));
        // Mediation-only, so a PROVIDER controller drops this event.
        interstitialCodes.put(TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(82317, -1));

        // configure events, codes for rewarded
        rewardedCodes = new HashMap<>();
        rewardedCodes.put(INIT_STARTED, new EventCodes(81312, -1));
        rewardedCodes.put(INIT_ENDED, new EventCodes(81313, -1));
        rewardedCodes.put(SESSION_CAPPED, new EventCodes(-1, 1401));
        rewardedCodes.put(PLACEMENT_CAPPED, new EventCodes(1400, -1));
        rewardedCodes.put(AUCTION_REQUEST, new EventCodes(1300, -1));
        rewardedCodes.put(AUCTION_SUCCESS, new EventCodes(1302, -1));
        rewardedCodes.put(AUCTION_FAILED, new EventCodes(1301, -1));
        rewardedCodes.put(AUCTION_REQUEST_WATERFALL, new EventCodes(1310, -1));
        rewardedCodes.put(AUCTION_RESULT_WATERFALL, new EventCodes(1311, -1));

        // As for interstitial, both halves are -1, so rewarded init success and failure are never
        // logged.
        rewardedCodes.put(INIT_SUCCESS, new EventCodes(-1, -1));
        rewardedCodes.put(INIT_FAILED, new EventCodes(-1, -1));

        rewardedCodes.put(AD_VISIBLE, new EventCodes(-1, 1206));
        rewardedCodes.put(AD_OPENED, new EventCodes(-1, 1005));
        rewardedCodes.put(AD_CLOSED, new EventCodes(-1, 1203));
        rewardedCodes.put(AD_STARTED, new EventCodes(-1, 1204));
        rewardedCodes.put(AD_ENDED, new EventCodes(-1, 1205));
        rewardedCodes.put(AD_CLICKED, new EventCodes(-1, 1006));
        rewardedCodes.put(AD_REWARDED, new EventCodes(-1, 1010));
        rewardedCodes.put(AD_AVAILABILITY_CHANGED_TRUE, new EventCodes(1111, 1207));
        rewardedCodes.put(AD_AVAILABILITY_CHANGED_FALSE, new EventCodes(1112, 1208));

        rewardedCodes.put(LOAD_AD, new EventCodes(1000, 1001));
        rewardedCodes.put(LOAD_AD_SUCCESS, new EventCodes(1003, 1002));
        // Plain LOAD_AD_FAILED has only a provider code (1200), so under MEDIATION it is dropped.
        rewardedCodes.put(LOAD_AD_FAILED, new EventCodes(-1, 1200));
        rewardedCodes.put(LOAD_AD_FAILED_WITH_REASON, new EventCodes(1220, 1212));
        rewardedCodes.put(LOAD_AD_NO_FILL, new EventCodes(-1, 1213));

        rewardedCodes.put(SHOW_AD, new EventCodes(1100, 1201));
        rewardedCodes.put(SHOW_AD_CHANCE, new EventCodes(-1, 1209));
        rewardedCodes.put(SHOW_AD_FAILED, new EventCodes(1113, 1202));

        rewardedCodes.put(AD_UNIT_CAPPED, new EventCodes(1303, -1));

        rewardedCodes.put(TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodes(81010, 81010));
        rewardedCodes.put(TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodes(81011, 81011));
        rewardedCodes.put(TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(81040, 81040));
        rewardedCodes.put(TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(81041, 81041));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(81050, 81050));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(81051, 81051));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(81060, 81060));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(81061, 81061));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(81070, 81070));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(81071, 81071));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodes(81074, 81074));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodes(81075, 81075));
        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(81073, 81073));

        rewardedCodes.put(TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(81073, 81073));
        rewardedCodes.put(TROUBLESHOOT_LOAD_FAILED, new EventCodes(81001, 81001));

        rewardedCodes.put(TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(81072, 81072));

        // These two share 88000 and 88001 with the interstitial table, so the code alone does not
        // tell the ad unit apart.
        rewardedCodes.put(TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodes(88000, 88000));
        rewardedCodes.put(TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));

        rewardedCodes.put(TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodes(81318, 81318));
        rewardedCodes.put(TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(81317, -1));

        // init reporters
        interstitialHandler = new InterstitialHandler(this);
        rewardedHandler = new RewardedHandler(this);
        auctionReporter = new AuctionEventReporter(this);
        placementReporter = new PlacementEventReporter(this);
        offerwallHandler = new OfferwallHandler(this);
    }

    /**
     * Example: an interstitial controller with adSource PROVIDER that dispatches LOAD_AD_SUCCESS
     * maps it to 2003, merges extra params with data and logs an EventMessage with code 2003 and
     * the given timestamp. The same event under MEDIATION would log 2004.
     */
    public final void dispatchEvent(AdUnitEvent event, HashMap<String, Object> data, long timestamp) {

        int mappedCode = -1;
        try {
            // Only interstitial and rewarded-video units have tables. For offerwall or any other
            // unit, mappedCode stays -1 and the event is dropped.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialCodes.containsKey(event)) {
                mappedCode = interstitialCodes.get(event).codeFor(adSource);
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedCodes.containsKey(event)) {
                mappedCode = rewardedCodes.get(event).codeFor(adSource);
            }
        } catch (Exception ex) {
            // Any exception during lookup leaves mappedCode at -1, so the event is dropped after
            // the stack trace is printed.
            ex.printStackTrace();
        }

        // events without a code for this ad unit and source are not sent
        if (-1 == mappedCode) {
            return;
        }

        // A fresh map is made on each call, so neither the provider's map nor the caller's data is
        // changed.
        HashMap<String, Object> finalData = new HashMap<>();
        // add enrichment data
        ExtraParamsProvider provider;
        // Read once into a local, so the null check and the call use the same reference.
        if ((provider = paramsProvider) != null) {
            finalData.putAll(provider.getExtraParams(event));
        }

        // add given data
        if (data != null && !data.isEmpty()) {
            // Caller data goes in after the extra params, so on a shared key the caller's value
            // wins.
            finalData.putAll(data);
        }

        // The timestamp is passed through unchanged; the numeric code, not the event name,
        // identifies the message.
        EventMessage message = new EventMessage(mappedCode, timestamp, new JSONObject(finalData));

        eventManager.log(message);
    }

    /**
     * Only the provider and reporters are cleared. eventManager and the code tables stay, so
     * dispatchEvent still logs after release, just without extra params.
     */
    public final void release() {
        paramsProvider = null;
        auctionReporter = null;
        interstitialHandler = null;
        rewardedHandler = null;
        placementReporter = null;
        offerwallHandler = null;
    }

    public final class EventCodes {
        public final int mediationCode;
        public final int providerCode;

        public EventCodes(int mediationCode, int providerCode) {
            this.mediationCode = mediationCode;
            this.providerCode = providerCode;
        }

        /**
         * Any value other than MEDIATION, including null, selects the provider code.
         */
        public final int codeFor(AdSourceType adSource) {
            if (AdSourceType.MEDIATION.equals(adSource)) {
                return mediationCode;
            } else {
                return providerCode;
            }
        }
    }

    public enum AdSourceType {
        MEDIATION,
        PROVIDER
    }
}
