/*
 * Returns a new Jackson mapper on each call that skips JSON fields no model declares instead of
 * throwing.
 */
package api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

object ObjectMapperProvider {
    fun createMapper(): ObjectMapper {
        val objectMapper = ObjectMapper()
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        return objectMapper
    }
}
