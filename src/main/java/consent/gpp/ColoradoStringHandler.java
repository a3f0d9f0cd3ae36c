/*
 * Builds the Colorado section of a GPP consent string from server data cached in preferences, then
 * saves it in the default shared preferences. computeColoradoString reads flags from the
 * OTT_DEFAULT_USER store and calls buildColoradoString only when the section applies.
 * buildColoradoString parses OT_GPP_SERVER_DATA and turns categoryIds entries into numeric values
 * through ValueResolver. It then formats those values with NumberFormatter and passes an ordered
 * field selection to GppEncoder. In the compute path any failure is only logged, and the stored
 * string is left unchanged.
 */
package consent.gpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;
import java.util.Map;

import helpers.JsonUtils;
import helpers.UrlOpener;
import storage.PreferenceStore;
import org.json.JSONException;
import org.json.JSONObject;
import gppencoding.ConsentPreferences;
import gppencoding.FieldSelector;
import gppencoding.GppEncoder;
import gppencoding.NumberFormatter;
import gppencoding.ValueResolver;

public class ColoradoStringHandler {

    /**
     * This field is public and mutable. Both methods read it on every call, so it must hold a
     * usable Context before either runs.
     */
    public Context context;

    public ColoradoStringHandler(Context context) {
        this.context = context;
    }

    /**
     * Stores the Colorado GPP string in the default preferences as IABGPP_10_String.
     */
    public void computeColoradoString() {
        boolean isGppColoradoNational = false;
        try {
            Context context = this.context;
            PreferenceStore preferenceStore = new PreferenceStore(context, "OTT_DEFAULT_USER");
            // Both stores are created with the same name, OTT_DEFAULT_USER.
            PreferenceStore optOutUserStore = new PreferenceStore(context, "OTT_DEFAULT_USER");
            new ConsentPreferences(context);
            SharedPreferences optOutUserPrefs = optOutUserStore.getPreferences();

            boolean isGppEnabled = optOutUserPrefs.getBoolean("OT_GPP_IS_ENABLED", false);
            if (isGppEnabled) {
                String templateType = preferenceStore.getPreferences().getString("OT_TEMPLATE_TYPE", "");
                // A null or empty template type becomes "", which can never match COLORADO.
                if (UrlOpener.isNullOrEmpty(templateType)) {
                    templateType = "";
                }
                boolean useGppNational = preferenceStore.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false);
                // When the national flag is set, the type becomes USNATIONAL and the Colorado
                // check fails whatever template is stored. Example: template "colorado" with the
                // flag false matches, because the check ignores case. The same template with the
                // flag true does not match.
                String gppTemplateType = useGppNational ? "USNATIONAL" : templateType;
                isGppColoradoNational = "COLORADO".equalsIgnoreCase(gppTemplateType);
            }

            // Only build the Colorado string when GPP is enabled and the template type is COLORADO.
            if (isGppEnabled && isGppColoradoNational) {

                String colorado = buildColoradoString();

                OTLogger.a(4, "OneTrust", "Gpp - CPA (Colorado) String : " + colorado);

                // An empty result is not written, so an earlier IABGPP_10_String stays in place.
                if (!UrlOpener.isNullOrEmpty(colorado)) {
                    PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("IABGPP_10_String", colorado).apply();
                }
            }
        } catch (Exception ex) {
            // Any exception, including a JSONException thrown by buildColoradoString, is only
            // logged here, and no preference is written.
            OTLogger.a(6, "OneTrust", "computeColoradoString failed:" + ex);
        }
    }

    @NonNull
    public final String buildColoradoString() throws JSONException {
        Context context = this.context;
        PreferenceStore preferenceStore = new PreferenceStore(context, "OTT_DEFAULT_USER");
        new ConsentPreferences(context);
        // get GPP data object from preference
        String gppServerData = preferenceStore.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        JSONObject gppJsonObject = new JSONObject();
        // Unparsable data is logged and falls back to the empty object. That object lacks
        // categoryIds, so the method returns "".
        if (!UrlOpener.isNullOrEmpty(gppServerData)) {
            try {
                gppJsonObject = new JSONObject(gppServerData);
            } catch (JSONException e) {
                OTLogger.a(6, "OneTrust", "GPPStringHandlergetGppData failed :" + e);
            }
        }
        if (!gppJsonObject.has("categoryIds")) {
            return "";
        }

        // getJSONObject throws JSONException when categoryIds exists but is not an object. The
        // exception propagates to the caller.
        JSONObject categories = gppJsonObject.getJSONObject("categoryIds");
        JSONObject jsonData = new JSONObject();
        // general is used only when it is present and non-empty. Otherwise the empty object makes
        // every optBoolean below return false.
        if (gppJsonObject.has("general") && !JsonUtils.isEmptyJson(gppJsonObject.getJSONObject("general"))) {
            jsonData = gppJsonObject.getJSONObject("general");
        }

        if (JsonUtils.isEmptyJson(categories)) {
            return "";
        }

        ValueResolver iabUtils = new ValueResolver(this.context);
        String salePi = categories.optString("salePI");
        String targetedAd = categories.optString("targetedAd");
        // The sharing notice combines the salePI and targetedAd entries through getCombinedNotice.
        // The two separate notices are 1 when isCategoryPresent accepts the entry and 0 otherwise.
        int saleOrTarget = iabUtils.getCombinedNotice(salePi, targetedAd);
        int salePI = iabUtils.isCategoryPresent(categories.optString("salePI")) ? 1 : 0;
        int targetAds = iabUtils.isCategoryPresent(categories.optString("targetedAd")) ? 1 : 0;
        int salePiOptionValue = iabUtils.getConsentValue(salePi);
        int targetedAdOptionValue = iabUtils.getConsentValue(targetedAd);
        int knownChildSell = iabUtils.getConsentValue(categories.optString("knownChildSell"));

        int identifierRaceCcpa = 0, religionReligiousBeliefsCcpa = 0, geoLocationPreciseGeoCcpa = 0,
                sexualOrientationCcpa = 0, unionMembershipCcpa = 0, dnaGenethicPersonalCcpa = 0, biometricsCcpa = 0;

        // The seven sensitive-data values stay 0 unless general sets
        // sensitiveDataProcessApplicable.
        if (jsonData.optBoolean("sensitiveDataProcessApplicable")) {
            identifierRaceCcpa = iabUtils.getConsentValue(categories.optString("race"));
            religionReligiousBeliefsCcpa = iabUtils.getConsentValue(categories.optString("religion"));
            geoLocationPreciseGeoCcpa = iabUtils.getConsentValue(categories.optString("health"));
            sexualOrientationCcpa = iabUtils.getConsentValue(categories.optString("sexualOrientation"));
            unionMembershipCcpa = iabUtils.getConsentValue(categories.optString("immigration"));
            dnaGenethicPersonalCcpa = iabUtils.getConsentValue(categories.optString("genetic"));
            biometricsCcpa = iabUtils.getConsentValue(categories.optString("biometric"));
        }

        Map<String, Integer> sensitiveMap = new HashMap<>();
        sensitiveMap.put("sdp1", identifierRaceCcpa);
        sensitiveMap.put("sdp2", religionReligiousBeliefsCcpa);
        sensitiveMap.put("sdp3", geoLocationPreciseGeoCcpa);
        sensitiveMap.put("sdp4", sexualOrientationCcpa);
        sensitiveMap.put("sdp5", unionMembershipCcpa);
        sensitiveMap.put("sdp6", dnaGenethicPersonalCcpa);
        sensitiveMap.put("sdp7", biometricsCcpa);
        // The key array fixes the order sdp1 to sdp7, because HashMap iteration order is
        // unspecified.
        StringBuilder sensitiveDataStringBuilder = ValueResolver.encodeValues(sensitiveMap, new String[]{"sdp1", "sdp2", "sdp3",
                "sdp4", "sdp5", "sdp6", "sdp7"});

        boolean mspaCovered = jsonData.optBoolean("isMSPAEnabled");
        int mspaCoveredValue = iabUtils.toGppFlag(mspaCovered);
        int optOutMode, serviceProviderMode;
        String mspaOptionMode;
        // mspaOptionMode is read only when MSPA is covered, because && short-circuits. An exact
        // "Opt-Out" sets optOutMode from toGppFlag(true) and serviceProviderMode from
        // toGppFlag(false). Any other non-empty mode reverses the two, and otherwise both are 0.
        if (mspaCovered && !UrlOpener.isNullOrEmpty(mspaOptionMode = jsonData.optString("mspaOptionMode"))) {
            boolean isOptOut = "Opt-Out".equals(mspaOptionMode);
            optOutMode = iabUtils.toGppFlag(isOptOut);
            serviceProviderMode = iabUtils.toGppFlag(!isOptOut);
        } else {
            optOutMode = 0;
            serviceProviderMode = 0;
        }

        Map<String, Object> coloradoMap = new HashMap<>();
        // Version is formatted with second argument 6 and every other scalar with 2. The sensitive
        // field goes in as its already-encoded string.
        coloradoMap.put("Version", NumberFormatter.format(1, 6));
        coloradoMap.put("sharingNotice", NumberFormatter.format(saleOrTarget, 2));
        coloradoMap.put("saleOptOutNotice", NumberFormatter.format(salePI, 2));
        coloradoMap.put("targetingAdNotice", NumberFormatter.format(targetAds, 2));
        coloradoMap.put("saleOptOut", NumberFormatter.format(salePiOptionValue, 2));
        coloradoMap.put("targetOptOut", NumberFormatter.format(targetedAdOptionValue, 2));
        coloradoMap.put("knownChildApplicable", NumberFormatter.format(knownChildSell, 2));
        coloradoMap.put("sensitiveDataOptOut", sensitiveDataStringBuilder.toString());
        coloradoMap.put("mspaCovered", NumberFormatter.format(mspaCoveredValue, 2));
        coloradoMap.put("mspaOptOutMode", NumberFormatter.format(optOutMode, 2));
        coloradoMap.put("mspaServiceProvMode", NumberFormatter.format(serviceProviderMode, 2));

        // This array, not the map, sets the field order handed to FieldSelector.select. Here
        // knownChildApplicable comes after sensitiveDataOptOut, even though it was put into the
        // map earlier.
        String[] keys = new String[]{"Version", "sharingNotice", "saleOptOutNotice", "targetingAdNotice", "saleOptOut", "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"};
        return GppEncoder.encode(FieldSelector.select(coloradoMap, keys));
    }
}
