/*
 * Converts a context Variant into TrackerCore tracking objects for ad breaks, ads, chapters, media
 * and QoE, and reads a playhead time. Each converter parses the Variant with the matching info
 * type's static b method and returns null when that parse yields null, so callers must accept a
 * missing object. Parsed values are passed positionally to the TrackerCore factory, so their order
 * must match its parameters.
 */
package com.adobe.marketing.mobile;

import java.util.Map;

import tracking.TrackerCore;
import tracking.TrackingObject;

class VHLHelper {
    public static TrackingObject a(final Variant contextData) {
        final AdBreakInfo adBreakInfo = AdBreakInfo.b(contextData);
        if (adBreakInfo == null) {
            return null;
        }

        String name = adBreakInfo.c();
        long position = adBreakInfo.d();
        double startTime = adBreakInfo.e();
        return TrackerCore.createAdBreak(name, position, startTime);
    }

    public static TrackingObject b(final Variant contextData) {
        final AdInfo adInfo = AdInfo.b(contextData);
        if (adInfo == null) {
            return null;
        }

        String name = adInfo.e();
        String id = adInfo.c();
        long length = adInfo.f();
        double position = adInfo.d();
        return TrackerCore.createAd(name, id, length, position);
    }

    public static TrackingObject c(final Variant contextData) {
        final ChapterInfo chapterInfo = ChapterInfo.b(contextData);
        if (chapterInfo == null) {
            return null;
        }

        String name = chapterInfo.d();
        long position = chapterInfo.e();
        double length = chapterInfo.c();
        double startTime = chapterInfo.f();
        return TrackerCore.createChapter(name, position, length, startTime);
    }

    public static TrackingObject d(final Variant contextData) {
        final MediaInfo mediaInfo = MediaInfo.b(contextData);
        if (mediaInfo == null) {
            return null;
        }

        String id = mediaInfo.h();
        String name = mediaInfo.c();
        String stream = mediaInfo.j();
        // Any media type other than Video, including null, is reported as Audio.
        TrackerCore.StreamType streamType = mediaInfo.e() == MediaType.Video ? TrackerCore.StreamType.Video : TrackerCore.StreamType.Audio;
        TrackingObject mediaTracker = TrackerCore.createMedia(id, name, mediaInfo.d(), stream, streamType);
        // These two values have no factory parameter, so they are set by key after creation.
        mediaTracker.setValue("resumed", mediaInfo.k());
        mediaTracker.setValue("preroll_tracking_waiting_time", mediaInfo.i());

        return mediaTracker;
    }

    /**
     * -1.0 means no playhead: it is returned for a null Variant, when Z yields no map, or when
     * time.playhead is absent. Example: a map holding time.playhead 12.5 yields 12.5.
     */
    public static double e(final Variant contextData) {
        if (contextData == null) {
            return -1.0d;
        }

        Map<String, Variant> playheadInfo = contextData.Z(null);
        if (playheadInfo == null) {
            return -1.0d;
        }

        double playheadTime = -1.0d;
        if (playheadInfo.containsKey("time.playhead")) {
            playheadTime = playheadInfo.get("time.playhead").Q(-1.0d);
        }

        return playheadTime;
    }

    public static TrackingObject f(final Variant contextData) {
        final QoEInfo qoeInfo = QoEInfo.b(contextData);
        if (qoeInfo == null) {
            return null;
        }

        // The casts to long drop any fractional part, so 1500.9 would become 1500.
        long bitrate = (long)qoeInfo.c();
        double startupTime = qoeInfo.f();
        double fps = qoeInfo.e();
        long droppedFrames = (long)qoeInfo.d();
        return TrackerCore.createQoe(bitrate, startupTime, fps, droppedFrames);
    }
}
