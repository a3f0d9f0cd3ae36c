/*
 * Models a user profile resource and builds profiles in two ways: newInstance fills a local
 * SProfile from optional values, while toJsonObject builds a Gson document shaped as data with
 * type, id and attributes. The two are independent, since toJsonObject takes plain values rather
 * than an SProfile and writes only the attributes passed as non-null. Jackson reads incoming
 * profiles and skips fields it does not know.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.github.jasminb.jsonapi.annotations.Relationship as JsonName
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("profile")
class SProfile : SBaseObject() {
    var age: Int? = null
    var bandwidthPreference: Int? = null
    var birthDay: Int? = null
    var birthMonth: Int? = null
    var birthYear: Int? = null
    var avatarName: String? = null
    var gender: String? = null

    /**
     * The annotation on the getter fixes the JSON name to "isDeletable" instead of leaving it to
     * Jackson's naming of an is-prefixed accessor.
     */
    @get:JsonProperty("isDeletable")
    var isDeletable: Boolean? = null

    @get:JsonProperty("isPreview")
    var isPreview: Boolean? = null
    var pinRestricted: Boolean? = null
    var previewInstant: Long? = null
    var profileName: String? = null

    /**
     * Uses the same "preferredLanguageTags" key that toJsonObject writes.
     */
    @JsonProperty("preferredLanguageTags")
    var languages: List<String>? = null

    /* If true, this profile has some restriction on contents to be viewed. */
    var ageRestricted: Boolean? = null
    var contentRestrictionLevelId: String? = null

    /**
     * Filled from the relationship, while contentRestrictionLevelId is read separately as a plain
     * attribute.
     */
    @JsonName("contentRestrictionLevel")
    var contentRestrictionLevel: SContentRestrictionLevel? = null

    companion object {
        /**
         * Sets only the nine given fields; all others, such as age or isPreview, keep their null
         * defaults.
         */
        fun newInstance(
                id: String? = null,
                gender: String? = null,
                birthYear: Int? = null,
                languages: List<String>? = null,
                profileName: String? = null,
                avatarName: String? = null,
                ageRestricted: Boolean? = null,
                contentRestrictionLevelId: String? = null,
                contentRestrictionLevel: SContentRestrictionLevel? = null
            ): SProfile {
            val result = SProfile()
            result.id = id
            result.gender = gender
            result.birthYear = birthYear
            result.languages = languages
            result.profileName = profileName
            result.avatarName = avatarName
            result.ageRestricted = ageRestricted
            result.contentRestrictionLevelId = contentRestrictionLevelId
            result.contentRestrictionLevel = contentRestrictionLevel
            return result
        }

        @JvmStatic
        fun toJsonObject(
            profileId: String? = null,
            gender: String? = null,
            birthYear: Int? = null,
            languages: List<String>? = null,
            profileName: String? = null,
            avatarName: String? = null,
            ageRestricted: Boolean? = null,
            contentRestrictionLevelId: String? = null
        ): JsonObject? {
            var aLanguages: ArrayList<String>? = null
            val jsonObjectInside = JsonObject()

            if (gender != null) {
                jsonObjectInside.addProperty("gender", gender)
            }
            if (birthYear != null) {
                jsonObjectInside.addProperty("birthYear", birthYear)
            }
            if (languages != null) {
                aLanguages = ArrayList()
                for (e in languages) {
                    // Empty strings are dropped, so ["en", "", "fr"] becomes ["en", "fr"].
                    if (e.length > 0) {
                        aLanguages.add(e)
                    }
                }
            }
            // The key is left out when languages is null, empty, or holds only empty strings such
            // as [""].
            if (aLanguages != null && !aLanguages.isEmpty()) {
                val languagesJsonArray = JsonArray()
                aLanguages.forEach { language ->  languagesJsonArray.add(language) }
                jsonObjectInside.add("preferredLanguageTags", languagesJsonArray)
            }
            if (profileName != null) {
                jsonObjectInside.addProperty("profileName", profileName)
            }
            if (avatarName != null) {
                jsonObjectInside.addProperty("avatarName", avatarName)
            }

            val data = JsonObject()
            data.addProperty("type", "profile")
            // Gson's addProperty still writes the "id" key when profileId is null, as a JSON null.
            data.addProperty("id", profileId)
            // These attributes still land in the output because jsonObjectInside is attached to
            // data only afterwards.
            if (ageRestricted != null) {
                jsonObjectInside.addProperty("ageRestricted", ageRestricted)
            }
            if (contentRestrictionLevelId != null) {
                jsonObjectInside.addProperty("contentRestrictionLevelId", contentRestrictionLevelId)
            }
            data.add("attributes", jsonObjectInside)

            val jsonObject = JsonObject()
            jsonObject.add("data", data)
            return jsonObject
        }
    }
}
