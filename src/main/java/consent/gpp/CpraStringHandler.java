/*
 * Builds the California (CPRA) section of a GPP consent string from the GPP server data cached in
 * the OTT_DEFAULT_USER preferences. computeCpraString runs the build only after two ValueResolver
 * template checks and stores any non-empty result. buildCpraString parses the cached JSON,
 * resolves each categoryIds entry to a number, formats the numbers with NumberFormatter and
 * encodes the ordered fields with GppEncoder. The two static helpers build the known-child part:
 * getKnownChildValues collects its two values and appendEncodedValues joins them in a given key
 * order.
 */
package consent.gpp;

import android.content.Context;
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

public class CpraStringHandler {

    /**
     * This field is public and mutable, and it is read on every call, so it must be non-null
     * before either method runs.
     */
    public Context context;

    public CpraStringHandler(Context context) {
        this.context = context;
    }

    /**
     * Stores the California/CPRA GPP string in the default preferences as IABGPP_8_String.
     */
    public void computeCpraString() {

        try {

            ValueResolver iabUtils = new ValueResolver(context);
            // The string is built unless checkTemplate returns true for both CPRA and CCPA. A
            // false result for either one is enough.
            if (!iabUtils.checkTemplate("CPRA") || !iabUtils.checkTemplate("CCPA")) {
                String cpraString = buildCpraString();
                OTLogger.a(4, "OneTrust", "Gpp - California/CPRA String : " + cpraString);
                // An empty result is not stored, so any earlier IABGPP_8_String stays as it was.
                if (!UrlOpener.isNullOrEmpty(cpraString)) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABGPP_8_String", cpraString).apply();
                }
            }
        } catch (Exception ex) {
            // Exceptions from the template checks or from building are only logged, and nothing is
            // written.
            OTLogger.a(6, "OneTrust", "compute California/CPRA String failed:" + ex);
        }
    }

    /**
     * Builds the California/CPRA GPP section string from the stored GPP data.
     *
     * @throws JSONException if the stored GPP data has an unexpected structure
     */
    @NonNull
    public final String buildCpraString() throws JSONException {
        Context context = this.context;
        PreferenceStore preferenceStore = new PreferenceStore(context, "OTT_DEFAULT_USER");
        new ConsentPreferences(context);
        // get GPP data object from preference
        String gppServerData = preferenceStore.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        JSONObject gppJsonObject = new JSONObject();
        // Missing data and unparsable data both leave an empty object. It has no categoryIds, so
        // the method returns "".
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
        // catch in computeCpraString then logs it.
        JSONObject categories = gppJsonObject.getJSONObject("categoryIds");
        JSONObject jsonData = new JSONObject();
        // general is used only when it is present and non-empty. Otherwise every optBoolean below
        // reads false from the empty object.
        if (gppJsonObject.has("general") && !JsonUtils.isEmptyJson(gppJsonObject.getJSONObject("general"))) {
            jsonData = gppJsonObject.getJSONObject("general");
        }

        if (JsonUtils.isEmptyJson(categories)) {
            return "";
        }

        ValueResolver iabUtils = new ValueResolver(context);
        // The notice values are 1 when isCategoryPresent accepts the category and 0 otherwise. The
        // opt-out values come straight from getConsentValue.
        int sharePI = iabUtils.isCategoryPresent(categories.optString("sharePI")) ? 1 : 0;
        int salePI = iabUtils.isCategoryPresent(categories.optString("salePI")) ? 1 : 0;
        int salePiOptionValue = iabUtils.getConsentValue(categories.optString("salePI"));
        int sharePiOptionValue = iabUtils.getConsentValue(categories.optString("sharePI"));
        int personalData = iabUtils.getConsentValue(categories.optString("personalData"));
        // Gives two values, both 0 unless general sets knownChildApplicable. They are appended
        // into one string as knownChildSell followed by knownChildShare.
        Map<String, Integer> knownChildMap = getKnownChildValues(jsonData, categories, iabUtils);
        StringBuilder knownChildMapString = new StringBuilder();
        appendEncodedValues(knownChildMap, knownChildMapString, new String[]{"knownChildSell", "knownChildShare"});

        int geoLocationValue =0, rrepInfoValue=0, communicationValue=0, fieldValue=0, geneticValue=0, biometricValue=0, healthValue=0,
                sexualOrientationValue=0, race=0;

        // The nine sensitive values are read only when sensitiveDataProcessApplicable is true.
        // Otherwise all of them stay 0.
        if(jsonData.optBoolean("sensitiveDataProcessApplicable")){
            fieldValue = iabUtils.getConsentValue(categories.optString("sensitivePI"));
            race = iabUtils.getConsentValue(categories.optString("sensitiveSI"));
            geoLocationValue = iabUtils.getConsentValue(categories.optString("geolocation"));
            rrepInfoValue = iabUtils.getConsentValue(categories.optString("rrepInfo"));
            communicationValue = iabUtils.getConsentValue(categories.optString("communication"));
            geneticValue = iabUtils.getConsentValue(categories.optString("genetic"));
            biometricValue = iabUtils.getConsentValue(categories.optString("biometric"));
            healthValue = iabUtils.getConsentValue(categories.optString("health"));
            sexualOrientationValue = iabUtils.getConsentValue(categories.optString("sexualOrientation"));
        }

        Map<String, Integer> sensitiveMap = new HashMap<>();
        sensitiveMap.put("sdp1", fieldValue);
        sensitiveMap.put("sdp2", race);
        sensitiveMap.put("sdp3", geoLocationValue);
        sensitiveMap.put("sdp4", rrepInfoValue);
        sensitiveMap.put("sdp5", communicationValue);
        sensitiveMap.put("sdp6", geneticValue);
        sensitiveMap.put("sdp7", biometricValue);
        sensitiveMap.put("sdp8", healthValue);
        sensitiveMap.put("sdp9", sexualOrientationValue);
        // The key array fixes the order sdp1 to sdp9, because HashMap iteration order is
        // unspecified.
        StringBuilder sensitiveDataStringBuilder = ValueResolver.encodeValues(sensitiveMap, new String[]{"sdp1", "sdp2", "sdp3",
                "sdp4", "sdp5", "sdp6", "sdp7", "sdp8", "sdp9"});

        // The limit notice comes from the encoded text, not from the nine ints. It is 1 if that
        // string holds any '1' character, and 0 otherwise.
        int sensitiveDataLimitNotice = sensitiveDataStringBuilder.toString().contains("1") ? 1 : 0;

        boolean mspaCovered = jsonData.optBoolean("isMSPAEnabled");
        int mspaCoveredValue = iabUtils.toGppFlag(mspaCovered);
        int optOutMode, serviceProviderMode;
        String mspaOptionMode;
        // mspaOptionMode is fetched only when MSPA is covered. Exactly "Opt-Out" gives optOutMode
        // toGppFlag(true) and serviceProviderMode toGppFlag(false). Any other non-empty mode
        // reverses them, and an empty mode or no coverage leaves both 0.
        if (mspaCovered && !UrlOpener.isNullOrEmpty(mspaOptionMode = jsonData.optString("mspaOptionMode"))) {
            boolean isOptOut = "Opt-Out".equals(mspaOptionMode);
            optOutMode = iabUtils.toGppFlag(isOptOut);
            serviceProviderMode = iabUtils.toGppFlag(!isOptOut);
        } else {
            optOutMode = 0;
            serviceProviderMode = 0;
        }

        Map<String, Object> cpraMap = new HashMap<>();
        cpraMap.put("Version", NumberFormatter.format(1, 6));
        cpraMap.put("saleOptOutNotice", NumberFormatter.format(salePI, 2));
        cpraMap.put("sharingOptOutNotice", NumberFormatter.format(sharePI, 2));
        cpraMap.put("sensitiveDataLimitNotice", NumberFormatter.format(sensitiveDataLimitNotice, 2));
        cpraMap.put("saleOptOut", NumberFormatter.format(salePiOptionValue, 2));
        cpraMap.put("sharingOptOut", NumberFormatter.format(sharePiOptionValue, 2));
        cpraMap.put("sensitiveDataOptOut", sensitiveDataStringBuilder.toString());
        cpraMap.put("knownChildApplicable", knownChildMapString.toString());
        cpraMap.put("personalData", NumberFormatter.format(personalData, 2));
        cpraMap.put("mspaCovered", NumberFormatter.format(mspaCoveredValue, 2));
        cpraMap.put("mspaOptOutMode", NumberFormatter.format(optOutMode, 2));
        cpraMap.put("mspaServiceProvMode", NumberFormatter.format(serviceProviderMode, 2));

        // The field order comes from this array, not from the HashMap, which has no defined order.
        String[] keys = new String[]{"Version", "saleOptOutNotice", "sharingOptOutNotice", "sensitiveDataLimitNotice", "saleOptOut", "sharingOptOut", "sensitiveDataOptOut", "knownChildApplicable", "personalData", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"};
        return GppEncoder.encode(FieldSelector.select(cpraMap, keys));
    }

    @NonNull
    public static Map<String, Integer> getKnownChildValues(JSONObject jsonData, JSONObject categories, ValueResolver iabUtils) throws JSONException {
        int knownChildSell = 0, knownChildShare = 0;
        if (jsonData.optBoolean("knownChildApplicable")) {
            knownChildSell = iabUtils.getConsentValue(categories.optString("knownChildSell"));
            knownChildShare = iabUtils.getConsentValue(categories.optString("knownChildSharePI"));
        }

        Map<String, Integer> knownChildMap = new HashMap<>();
        knownChildMap.put("knownChildSell", knownChildSell);
        knownChildMap.put("knownChildShare", knownChildShare);
        return knownChildMap;
    }

    /**
     * Appends each key's value, formatted by NumberFormatter with second argument 2, in the order
     * of keys. A key missing from the map is skipped, so the output gets shorter instead of
     * failing.
     */
    public static void appendEncodedValues(@NonNull Map<String, Integer> valueMap, StringBuilder stringBuilder, String[] keys) {
        for (String key : keys) {
            Integer value = valueMap.get(key);
            if (null != value) {
                stringBuilder.append(NumberFormatter.format(value, 2));
            }
        }
    }
}
