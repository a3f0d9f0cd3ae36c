// Stand-in for OneTrust's OTPublishersHeadlessSDK (OneTrust is not served). There is no consent
// server: startSDK succeeds at once, the banner and the preference centre are plain dialogs, and
// the answers are kept in the app's SharedPreferences. Each purpose the user answers is broadcast
// (action = purpose id, extra OTT_EVENT_STATUS = 1 given / 0 withdrawn), and shouldShowBanner()
// stays true until the banner or the preference centre has been answered.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {
    private static final String PREFERENCES = "onetrust_stand_in";
    private static final String KEY_ANSWERED = "answered";
    private static final String KEY_PURPOSES = "purposes";

    private final Context context;
    private final SharedPreferences preferences;
    private final List<OTEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Needs a domain id; there is no server to load its configuration from, so nothing else can fail. */
    public void startSDK(String domainUrl, String domainIdentifier, String languageCode, OTSdkParams params,
                         OTCallback callback) {
        if (domainIdentifier == null || domainIdentifier.isEmpty()) {
            callback.onFailure(new OTResponse("No OneTrust domain id given"));
            return;
        }
        // Only the domain id is checked here: params is ignored, and the callback runs before
        // startSDK returns, while the library first downloads the domain's data and calls back
        // later.
        started = true;
        callback.onSuccess(new OTResponse("OneTrust started for " + domainUrl + " (" + languageCode + ")"));
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public boolean shouldShowBanner() {
        return started && !preferences.getBoolean(KEY_ANSWERED, false);
    }

    /** Records the user's answer for one purpose (1 given, 0 withdrawn) and broadcasts it. */
    public void updateSDKConsentStatus(String purposeId, boolean consented) {
        Map<String, Integer> purposes = purposes();
        purposes.put(purposeId, consented ? 1 : 0);
        save(purposes, false);
        broadcast(purposeId, consented ? 1 : 0);
    }

    /** The purposes and their answers: {"purposes": [{"id": "C0002", "status": 1}, ...]}. */
    public JSONObject getPreferenceCenterData() {
        // Only the purposes stored by updateSDKConsentStatus are listed, so the list is empty
        // until one is answered; the library's data also carries the preference centre's texts and
        // settings from the domain.
        JSONArray list = new JSONArray();
        try {
            for (Map.Entry<String, Integer> purpose : purposes().entrySet()) {
                list.put(new JSONObject().put("id", purpose.getKey()).put("status", (int) purpose.getValue()));
            }
            return new JSONObject().put(KEY_PURPOSES, list);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the banner when it has not been answered yet. */
    public void setupUI(AppCompatActivity activity, int uiType) {
        // uiType is ignored in this stub, so only the banner is ever shown, unlike the library,
        // which picks the UI to show by uiType.
        if (!shouldShowBanner()) {
            return;
        }
        for (OTEventListener listener : listeners) {
            listener.onShowBanner(new OTUIDisplayReason("Consent has not been given yet"));
        }
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("We use cookies and similar technologies. Accept all, reject all, or choose in the settings.")
                .setCancelable(false)
                .setPositiveButton("Accept all", (dialog, which) -> {
                    answerAll(1);
                    for (OTEventListener listener : listeners) {
                        listener.onBannerClickedAcceptAll();
                        listener.onHideBanner();
                        listener.allSDKViewsDismissed("banner_accept_all");
                    }
                })
                .setNegativeButton("Reject all", (dialog, which) -> {
                    answerAll(0);
                    for (OTEventListener listener : listeners) {
                        listener.onBannerClickedRejectAll();
                        listener.onHideBanner();
                        listener.allSDKViewsDismissed("banner_reject_all");
                    }
                })
                .setNeutralButton("Settings", (dialog, which) -> {
                    for (OTEventListener listener : listeners) {
                        listener.onHideBanner();
                    }
                    showPreferenceCenterUI(activity);
                })
                .show();
    }

    /** A list of the known purposes to switch on and off, then confirm, accept all or reject all. */
    public void showPreferenceCenterUI(AppCompatActivity activity) {
        for (OTEventListener listener : listeners) {
            listener.onShowPreferenceCenter(new OTUIDisplayReason("Preference centre requested"));
        }
        Map<String, Integer> choices = purposes();
        String[] ids = choices.keySet().toArray(new String[0]);
        boolean[] checked = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            checked[i] = choices.get(ids[i]) == 1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Privacy preferences")
                .setCancelable(false);
        if (ids.length == 0) {
            builder.setMessage("No purposes to choose from.");
        } else {
            builder.setMultiChoiceItems(ids, checked, (dialog, which, isChecked) -> {
                choices.put(ids[which], isChecked ? 1 : 0);
                for (OTEventListener listener : listeners) {
                    listener.onPreferenceCenterPurposeConsentChanged(ids[which], isChecked ? 1 : 0);
                }
            });
        }
        builder.setPositiveButton("Confirm my choices", (dialog, which) -> {
                    save(choices, true);
                    for (Map.Entry<String, Integer> choice : choices.entrySet()) {
                        broadcast(choice.getKey(), choice.getValue());
                    }
                    for (OTEventListener listener : listeners) {
                        listener.onPreferenceCenterConfirmChoices();
                    }
                    dismissPreferenceCenter("preference_center_confirm");
                })
                .setNeutralButton("Accept all", (dialog, which) -> {
                    answerAll(1);
                    for (OTEventListener listener : listeners) {
                        listener.onPreferenceCenterAcceptAll();
                    }
                    dismissPreferenceCenter("preference_center_accept_all");
                })
                .setNegativeButton("Reject all", (dialog, which) -> {
                    answerAll(0);
                    for (OTEventListener listener : listeners) {
                        listener.onPreferenceCenterRejectAll();
                    }
                    dismissPreferenceCenter("preference_center_reject_all");
                })
                .show();
    }

    private void dismissPreferenceCenter(String interaction) {
        for (OTEventListener listener : listeners) {
            listener.onHidePreferenceCenter();
            listener.allSDKViewsDismissed(interaction);
        }
    }

    /** Gives (1) or withdraws (0) every known purpose, and marks the banner answered. */
    private void answerAll(int status) {
        // Only purposes already stored by updateSDKConsentStatus are changed; with none stored,
        // accept all and reject all just mark the banner answered and broadcast nothing, while the
        // library applies them to every purpose of the domain.
        Map<String, Integer> purposes = purposes();
        for (Map.Entry<String, Integer> purpose : purposes.entrySet()) {
            purpose.setValue(status);
        }
        save(purposes, true);
        for (String purposeId : purposes.keySet()) {
            broadcast(purposeId, status);
        }
    }

    private Map<String, Integer> purposes() {
        Map<String, Integer> purposes = new LinkedHashMap<>();
        try {
            JSONObject stored = new JSONObject(preferences.getString(KEY_PURPOSES, "{}"));
            for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                String key = keys.next();
                purposes.put(key, stored.getInt(key));
            }
        } catch (JSONException e) {
            purposes.clear();
        }
        return purposes;
    }

    private void save(Map<String, Integer> purposes, boolean answered) {
        SharedPreferences.Editor editor = preferences.edit()
                .putString(KEY_PURPOSES, new JSONObject(new LinkedHashMap<String, Object>(purposes)).toString());
        if (answered) {
            editor.putBoolean(KEY_ANSWERED, true);
        }
        editor.apply();
    }

    private void broadcast(String purposeId, int status) {
        context.sendBroadcast(new Intent(purposeId)
                .putExtra("OTT_EVENT_STATUS", status)
                .setPackage(context.getPackageName()));
    }
}
