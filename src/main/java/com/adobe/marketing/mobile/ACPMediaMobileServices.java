/*
 * Answers service-provider queries by reading values from one MediaState instance owned by this
 * object, with the state reads guarded by the object's monitor so calls from different threads see
 * a consistent state. Incoming event data goes into that state through o. n packs a snapshot of
 * the state and the enabled flag into a new TrackerConfig. p reports readiness only when four
 * required values are all present.
 */
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

import services.ServiceProvider;

import tracking.TrackerConfig;

final class ACPMediaMobileServices implements ServiceProvider {
    private MediaState a = new MediaState();
    /**
     * Private and never reassigned here, so b() and every config built by n always report true.
     */
    private boolean b = true;

    @Override
    public synchronized String a() {
        return null;
    }

    @Override
    public synchronized boolean b() {
        return b;
    }

    @Override
    public synchronized String c() {
        return a.b();
    }

    @Override
    public synchronized String d() {
        return a.o();
    }

    @Override
    public synchronized String e() {
        return a.e();
    }

    @Override
    public synchronized String f() {
        return a.g();
    }

    /**
     * Unlike the other methods this one is not synchronized; it reads only its argument, never the
     * shared state.
     */
    @Override
    public void g(String modulename, Map<String, Object> context) {
        // Non-string values are converted to strings, null values are skipped
        Map<String, String> stringContext = new HashMap<String, String>();

        for (Map.Entry<String, Object> entry : context.entrySet()) {
            if (entry.getValue() instanceof String) {
                stringContext.put(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() != null) {
                stringContext.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        MobileCore.e(modulename, stringContext);
    }

    @Override
    public synchronized String h() {
        return a.f();
    }

    @Override
    public synchronized String i() {
        return a.d();
    }

    @Override
    public synchronized String j() {
        return a.a();
    }

    @Override
    public synchronized String k() {
        return null;
    }

    @Override
    public synchronized boolean l() {
        // Any status other than OPT_IN, including a null status, makes this return true.
        return (a.n() != MobilePrivacyStatus.OPT_IN);
    }

    @Override
    public synchronized String m() {
        return a.c();
    }

    public synchronized TrackerConfig n() {
        TrackerConfig trackerConfig = new TrackerConfig();
        trackerConfig.trackingServer = a.m();
        trackerConfig.channel = a.i();
        trackerConfig.ovp = a.k();
        trackerConfig.playerName = a.l();
        trackerConfig.appVersion = a.h();
        trackerConfig.ssl = a.q();
        trackerConfig.enabled = this.b;
        return trackerConfig;
    }

    public synchronized void o(final String name, final EventData data) {
        a.s(name, data);
    }

    /**
     * Checks the same getters behind h, c and m plus the tracking server used by n; a null in any
     * one makes the provider unready.
     */
    public synchronized boolean p() {
        return (a.f() != null &&
                a.b() != null &&
                a.c() != null &&
                a.m() != null);
    }
}
