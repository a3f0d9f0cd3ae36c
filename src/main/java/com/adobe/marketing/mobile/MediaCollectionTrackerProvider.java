/*
 * Supplies trackers when config.downloadedcontent is true. b creates one MediaOfflineService that
 * every tracker from e and every buffered event from c share, and shutdown drops it, so c and e
 * need b first.
 */
package com.adobe.marketing.mobile;

import java.util.Map;

class MediaCollectionTrackerProvider implements MediaTrackerProviderInterface {
    private MediaOfflineService a;

    @Override
    public boolean a(Map<String, Variant> config) {
        // A null config or a missing key yields false.
        return (config != null && config.containsKey("config.downloadedcontent"))
                ? config.get("config.downloadedcontent").O(false) : false;
    }

    @Override
    public boolean b(PlatformServices platformServices) {
        a = new MediaOfflineService(platformServices);
        return true;
    }

    @Override
    public void c(final String bufferName, final EventData bufferData) {
        a.o(bufferName, bufferData);
    }

    @Override
    public boolean d() {
        // Reports ready unconditionally, unlike providers that check their services.
        return true;
    }

    @Override
    public MediaTrackerInterface e(String playerName, Map<String, Variant> config) {
        return new MediaCollectionTracker(this.a, config);
    }

    @Override
    public boolean shutdown() {
        a = null;
        return true;
    }
}
