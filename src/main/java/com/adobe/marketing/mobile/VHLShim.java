/*
 * Adapts media events carried in EventData into calls on a TrackerCore, serving both as the
 * tracker interface and as the delegate TrackerCore is built with. The constructor overrides the
 * passed config's channel with config.channel when that is non-empty. b dispatches on event.name:
 * playhead and QoE updates only cache values, which a() and c() return, while every other
 * recognised name maps straight to a session, play, pause, buffer, seek, bitrate, ad, chapter or
 * error call on TrackerCore.
 */
package com.adobe.marketing.mobile;

import java.util.Map;

import tracking.TrackerConfig;
import tracking.TrackerCore;
import tracking.TrackingObject;

class VHLShim implements TrackerCore.Delegate, MediaTrackerInterface {
    /**
     * Latest QoE object; null until a qoeupdate parses, and a failed parse keeps the previous one.
     */
    private TrackingObject b = null;
    private TrackerCore a;
    /**
     * Last valid playhead, starting at 0.0; updates without a readable time leave it unchanged.
     */
    private double c = 0.0d;

    /**
     * mConfig is modified in place, so the caller's TrackerConfig sees the new channel; an empty
     * config.channel keeps the existing one.
     */
    VHLShim(final String playerName, final Map<String, Variant> config, final TrackerConfig mConfig) {
        String channelName = null;
        if (config != null && config.containsKey("config.channel")) {
            channelName = config.get("config.channel").U(null);
        }
        if (channelName != null && !channelName.equals("")) {
            mConfig.channel = channelName;
        }

        this.a = new TrackerCore(this, mConfig);
    }

    @Override
    public TrackingObject a() {
        return this.b;
    }

    /**
     * Returns false only when eventData or event.name is missing; any other name, recognised or
     * not, returns true even if nothing was tracked.
     */
    @Override
    public boolean b(final EventData eventData) {
        if (eventData == null) {
            return false;
        }

        String eventName = eventData.u("event.name", null);
        if (eventName == null) {
            return false;
        }

        Variant eventParams = eventData.y("event.param", null);
        Map<String, String> eventMetadata = eventData.v("event.metadata", null);

        // Names are matched exactly in lower case, so "sessionStart" would fall through and be
        // ignored.
        if (eventName.equals("playheadupdate")) {
            double optionalPlayheadTime = VHLHelper.e(eventParams);
            // The -1.0 sentinel from VHLHelper.e marks a missing time, which must not replace the
            // cached playhead.
            if (optionalPlayheadTime != -1.0d)
                this.c = optionalPlayheadTime;
        } else if (eventName.equals("qoeupdate")) {
            TrackingObject qoeTracker = VHLHelper.f(eventParams);
            if (qoeTracker != null) this.b = qoeTracker;
        } else if (eventName.equals("sessionstart")) {
            // The parsed media object is passed even when null, together with the event metadata.
            TrackingObject mediaTracker = VHLHelper.d(eventParams);
            this.a.trackSessionStart(mediaTracker, eventMetadata);
        } else if (eventName.equals("complete")) {
            this.a.trackComplete();
        } else if (eventName.equals("sessionend")) {
            this.a.trackSessionEnd();
        } else if (eventName.equals("play")) {
            this.a.trackPlay();
        } else if (eventName.equals("pause")) {
            this.a.trackPause();
        } else if (eventName.equals("bufferstart")) {
            this.a.trackEvent(TrackerCore.Event.BufferStart, null, null);
        } else if (eventName.equals("buffercomplete")) {
            this.a.trackEvent(TrackerCore.Event.BufferComplete, null, null);
        } else if (eventName.equals("seekstart")) {
            this.a.trackEvent(TrackerCore.Event.SeekStart, null, null);
        } else if (eventName.equals("seekcomplete")) {
            this.a.trackEvent(TrackerCore.Event.SeekComplete, null, null);
        } else if (eventName.equals("bitratechange")) {
            this.a.trackEvent(TrackerCore.Event.BitrateChange, null, null);
        } else if (eventName.equals("adbreakstart")) {
            // Only ad break, ad and chapter starts carry a tracking object; ad and chapter starts
            // also pass the metadata.
            TrackingObject adBreakTracker = VHLHelper.a(eventParams);
            this.a.trackEvent(TrackerCore.Event.AdBreakStart, adBreakTracker, null);
        } else if (eventName.equals("adbreakcomplete")) {
            this.a.trackEvent(TrackerCore.Event.AdBreakComplete, null, null);
        } else if (eventName.equals("adstart")) {
            TrackingObject adTracker = VHLHelper.b(eventParams);
            this.a.trackEvent(TrackerCore.Event.AdStart, adTracker, eventMetadata);
        } else if (eventName.equals("adskip")) {
            this.a.trackEvent(TrackerCore.Event.AdSkip, null, null);
        } else if (eventName.equals("adcomplete")) {
            this.a.trackEvent(TrackerCore.Event.AdComplete, null, null);
        } else if (eventName.equals("chapterstart")) {
            TrackingObject chapterTracker = VHLHelper.c(eventParams);
            this.a.trackEvent(TrackerCore.Event.ChapterStart, chapterTracker, eventMetadata);
        } else if (eventName.equals("chapterskip")) {
            this.a.trackEvent(TrackerCore.Event.ChapterSkip, null, null);
        } else if (eventName.equals("chaptercomplete")) {
            this.a.trackEvent(TrackerCore.Event.ChapterComplete, null, null);
        } else if (eventName.equals("error")) {
            // Error tracking needs the params as a string map holding error.id; otherwise nothing
            // is tracked.
            Map<String, String> errorInfo = eventParams != null ? eventParams.V(null) : null;
            if (errorInfo != null && errorInfo.containsKey("error.id")) {
                String errorId = errorInfo.get("error.id");
                this.a.trackError(errorId);
            }
        }

        return true;
    }

    /**
     * Autoboxes the cached primitive, so the result is never null.
     */
    @Override
    public Double c() {
        return this.c;
    }
}
