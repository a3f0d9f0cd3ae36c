package com.veltavo.sonicclient.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The JSON:API body of a profile update: what is changed goes in the resource's attributes. */
class SProfileTest {

    @Test
    fun aContentRestrictionLevelGoesInTheAttributesOfTheUpdate() {
        val data = SProfile.toJsonObject(profileId = "p1", contentRestrictionLevelId = "level-2")!!.getAsJsonObject("data")
        assertEquals("level-2", data.getAsJsonObject("attributes").get("contentRestrictionLevelId").asString)
        assertFalse(data.has("contentRestrictionLevelId"))
    }
}
