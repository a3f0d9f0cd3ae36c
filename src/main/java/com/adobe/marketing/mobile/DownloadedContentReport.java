/*
 * Turns a buffered list of media hits into one JSON array string. a walks the hits in order, b
 * converts each hit plus session-wide values from MediaState into an EventData, and c nests
 * visitor identifiers into a map keyed by each visitor's d() value. Only hits from the first
 * sessionStart through the first sessionComplete or sessionEnd are kept; earlier hits are dropped
 * and a later hit ends the walk. When no closing hit arrives, a synthetic sessionEnd is appended
 * at the last kept playhead and timestamp.
 */
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Generates a JSON report string from a list of media hits
class DownloadedContentReport {
    /**
     * Log tag, the class's simple name.
     */
    static final String a = DownloadedContentReport.class.getSimpleName();

    // Generates the JSON array of events for a single session
    static String a(final JsonUtilityService jsonUtilityService, final MediaState mediaState, final List<MediaHit> hits) {
        // Either service missing yields an empty string before any hit is read.
        if (jsonUtilityService == null || mediaState == null) {
            Log.b(a, "#generateReport() - JSONUtilityService or MediaState not available");
            return "";
        }

        JsonUtilityService.JSONArray toSend = jsonUtilityService.a("[]");
        // Hold the last kept hit's playhead and timestamp so a synthetic sessionEnd can be placed
        // where the session actually stopped.
        double lastPlayheadSent = 0;
        long lastTimestampSent = 0;
        boolean sessionInitiated = false;
        boolean sessionCompleted = false;

        for (Iterator<MediaHit> it = hits.iterator(); it.hasNext();) {
            MediaHit currentHit = it.next();
            if (currentHit == null) {
                continue;
            }

            // Once true this never clears, so the test runs only until the first sessionStart, and
            // that hit itself is kept.
            if (!sessionInitiated) {
                sessionInitiated = "sessionStart".equals(currentHit.b());
            }

            if (!sessionInitiated) {
                Log.a(a, "Dropping event %s as we have not yet gotten session_start.", currentHit.b());
                continue;
            }

            // The closing hit is kept because the flag is set after this check; the walk stops at
            // the next non-null hit. Example: play, start, play, end, play keeps start, play and
            // end.
            if (sessionCompleted) {
                Log.a(a, "Dropping all remaining events as we have completed the session.");
                break;
            }

            sessionCompleted = sessionCompleted || "sessionComplete".equals(currentHit.b()) ||
                    "sessionEnd".equals(currentHit.b());

            final EventData eventData = b(mediaState, currentHit);
            final JsonUtilityService.JSONObject eventObj = jsonUtilityService.c(eventData.M());
            // A hit whose JSON conversion fails is left out, but its playhead and timestamp still
            // update the last-sent values below.
            if (eventObj != null && toSend != null) {
                try {
                    toSend.a(eventObj);
                } catch (JsonException ex) {
                    Log.b(a, ex.getMessage());
                }
            }

            lastPlayheadSent = currentHit.d();
            lastTimestampSent = currentHit.f();
        }

        // No sessionStart anywhere in the list means nothing was kept, so the report is empty.
        if (!sessionInitiated) {
            return "";
        }

        // Adds a sessionEnd hit when the session did not complete
        if (sessionInitiated && !sessionCompleted) {
            // With every map empty, b adds only the event type and the player time for this
            // synthetic hit.
            final MediaHit currentHit = new MediaHit("sessionEnd", new HashMap<String, String>(), new HashMap<String, Variant>(), new HashMap<String, Variant>(), lastPlayheadSent, lastTimestampSent);
            final EventData eventData = b(mediaState, currentHit);
            final JsonUtilityService.JSONObject eventObj = jsonUtilityService.c(eventData.M());
            if (eventObj != null && toSend != null) {
                try {
                    toSend.a(eventObj);
                } catch (JsonException ex) {
                    Log.b(a, ex.getMessage());
                }
            }
        }

        // toSend is null only if parsing "[]" failed, in which case the report is empty.
        return toSend != null ? toSend.toString() : "";
    }

    /**
     * Always sets the event type and player time; custom, QoE and context maps are added only when
     * non-empty, and context is checked after sessionStart or adStart values are merged in.
     */
    static EventData b(final MediaState mediaState, final MediaHit hit) {
        EventData data = new EventData();

        String eventType = hit.b();
        data.G(MediaCollectionConstants.Report.a.a, eventType);

        Map<String, String> customDataMap = hit.a();
        if (customDataMap.size() > 0) {
            data.H(MediaCollectionConstants.Report.d.a, customDataMap);
        }

        Map<String, Variant> qoeMap = hit.e();
        if (qoeMap.size() > 0) {
            data.K(MediaCollectionConstants.Report.c.a, qoeMap);
        }

        Map<String, Variant> playerTimeMap = new HashMap<String, Variant>();
        playerTimeMap.put(MediaCollectionConstants.PlayerTime.b.a, Variant.f(hit.f()));
        playerTimeMap.put(MediaCollectionConstants.PlayerTime.a.a, Variant.d(hit.d()));
        data.K(MediaCollectionConstants.Report.e.a, playerTimeMap);

        Map<String, Variant> contextDataMap = hit.c();
        if (eventType.equals("sessionStart")) {
            contextDataMap.put(MediaCollectionConstants.Session.b.a, Variant.j(mediaState.c()));
            contextDataMap.put(MediaCollectionConstants.Session.d.a, Variant.c(mediaState.r()));

            if (mediaState.b() != null) {
                contextDataMap.put(MediaCollectionConstants.Session.c.a, Variant.j((mediaState.b())));
            }
            if (mediaState.o() != null) {
                contextDataMap.put(MediaCollectionConstants.Session.e.a, Variant.j(mediaState.o()));
            }
            if (mediaState.a() != null) {
                contextDataMap.put(MediaCollectionConstants.Session.f.a, Variant.j(mediaState.a()));
            }
            if (mediaState.f() != null) {
                contextDataMap.put(MediaCollectionConstants.Session.g.a, Variant.j(mediaState.f()));
            }
            if (mediaState.g() != null) {
                contextDataMap.put(MediaCollectionConstants.Session.h.a, Variant.j(mediaState.g()));
            }
            String channel = mediaState.e();
            // A channel that is not an integer, such as "news", is silently left out; "7" is
            // stored as the int 7.
            if (channel != null && !"".equals(channel)) {
                try {
                    int channelInt = Integer.parseInt(channel);
                    contextDataMap.put(MediaCollectionConstants.Session.i.a, Variant.e(channelInt));
                } catch (NumberFormatException ex) {}
            }

            List<VisitorID> visitorID = mediaState.p();
            if (visitorID.size() > 0) {
                contextDataMap.put(MediaCollectionConstants.Session.j.a, DownloadedContentReport.c(visitorID));
            }

            // A value the hit already supplies for this key wins over MediaState; the next key, by
            // contrast, is always overwritten.
            if (!contextDataMap.containsKey(MediaCollectionConstants.Session.m.a)) {
                contextDataMap.put(MediaCollectionConstants.Session.m.a, Variant.j(mediaState.i()));
            }
            contextDataMap.put(MediaCollectionConstants.Session.n.a, Variant.j(mediaState.l()));

            String name = mediaState.h();
            if (name != null && name.length() > 0) {
                contextDataMap.put(MediaCollectionConstants.Session.o.a, Variant.j(name));
            }
        } else if (eventType.equals("adStart")) {
            // adStart hits get the same mediaState.l() value that sessionStart hits carry.
            contextDataMap.put(MediaCollectionConstants.Ad.e.a, Variant.j(mediaState.l()));
        }

        if (contextDataMap.size() > 0) {
            data.K(MediaCollectionConstants.Report.b.a, contextDataMap);
        }

        return data;
    }

    /**
     * Each visitor becomes a two-entry map under its d() key; a later visitor with the same key
     * replaces an earlier one.
     */
    static Variant c(final List<VisitorID> visitorList) {
        Map<String, Variant> visitorIDMap = new HashMap<String, Variant>();
        for (VisitorID visitor : visitorList) {
            Map<String, Variant> currVisitorMap = new HashMap<String, Variant>();
            currVisitorMap.put(MediaCollectionConstants.Session.k.a, Variant.j(visitor.b()));
            currVisitorMap.put(MediaCollectionConstants.Session.l.a, Variant.e(visitor.a().getValue()));
            visitorIDMap.put(visitor.d(), Variant.r(currVisitorMap));
        }

        return Variant.r(visitorIDMap);
    }
}
