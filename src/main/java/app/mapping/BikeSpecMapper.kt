package app.mapping

import daldevo.MandatoryDaldeVo
import daldevo.OptionalBikeVaults
import com.cytario.tourmalet.upload.data.model.BikeSpecDTO

/** Maps bike vault field data into [BikeSpecDTO]s for upload. */
object BikeSpecMapper {
    /**
     * Collects every non-empty field value across the mandatory and optional sections
     * into the list expected by the upload payload; returns an empty list on failure.
     */
    fun toBikeSpecs(mandatoryFields: MandatoryDaldeVo, optionalFields: OptionalBikeVaults): List<BikeSpecDTO> =
        try {
            (mandatoryFields.sections + optionalFields.sections)
                .flatMap { section ->
                    section.fields.mapNotNull { field ->
                        val value = field.value
                        // Empty values are dropped, so only filled-in fields are uploaded.
                        if (value.isEmpty()) null else BikeSpecDTO(field.id, value)
                    }
                }
        } catch (e: Exception) {
            // Any failure discards everything collected so far and yields an empty list, never a
            // partial one.
            timber.log.Timber.e(e)
            emptyList()
        }
}
