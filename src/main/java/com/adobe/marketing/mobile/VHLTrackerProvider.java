/*
 * Supplies TrackerCore-backed trackers when config.downloadedcontent is not true, the exact
 * opposite test to MediaCollectionTrackerProvider. b creates one ACPMediaMobileServices and
 * registers it with ServiceRegistry; c feeds it events, d reports its readiness, and e snapshots
 * its config into each new VHLShim, so these need b first and no shutdown since.
 */
package com.adobe.marketing.mobile;

import bridge.ServiceRegistry;

import java.util.Map;

import tracking.TrackerConfig;

class VHLTrackerProvider implements MediaTrackerProviderInterface {

    private ACPMediaMobileServices a;

    @Override
    public boolean a(Map<String, Variant> config) {
        // A null config or missing key counts as not downloaded, so this provider accepts it.
        return !((config != null && config.containsKey("config.downloadedcontent"))
                 ? config.get("config.downloadedcontent").O(false) : false);
    }

    @Override
    public boolean b(PlatformServices platformServices) {
        a = new ACPMediaMobileServices();
        ServiceRegistry.register(a);
        return true;
    }

    @Override
    public void c(final String bufferName, final EventData bufferData) {
        a.o(bufferName, bufferData);
    }

    @Override
    public boolean d() {
        return a.p();
    }

    @Override
    public MediaTrackerInterface e(String playerName, Map<String, Variant> config) {
        TrackerConfig trackerConfig = a.n();
        return new VHLShim(playerName, config, trackerConfig);
    }

    @Override
    public boolean shutdown() {
        a = null;
        return true;
    }
}
