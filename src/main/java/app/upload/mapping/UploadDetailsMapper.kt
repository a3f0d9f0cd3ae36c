/*
 * Turns form-section definitions into UI models. Each section becomes a FieldGroupUI with a
 * localized title and its fields mapped to FieldUI. createDetails separately builds the header
 * from the mandatory manufacturer and model.
 */
package app.upload.mapping

import app.daldevo.form.DaldevoField
import app.daldevo.form.DaldevoSection
import app.daldevo.model.DaldevoHeader
import app.daldevo.model.FieldGroupUI
import app.daldevo.model.FieldUI
import app.context.ResourceProvider
import daldevo.MandatoryDaldeVo
import java.util.UUID

class UploadDetailsMapper(
    private val resources: ResourceProvider,
) {
    fun mapSections(sections: List<DaldevoSection>) =
        sections.map { section ->
            FieldGroupUI(
                id = UUID.randomUUID().toString(),
                title = resources.getStringByKey(section.sectionTitleKey),
                fields = mapFields(daldevoFields = section.fields),
            )
        }

    /**
     * Both flags default to false, so a bare call gives a header with both flags off.
     */
    fun createDetails(
        fields: MandatoryDaldeVo,
        detailsPage: Boolean = false,
        detailsProvided: Boolean = false,
    ) = DaldevoHeader(
        manufacturer = fields.manufacturer,
        model = fields.model,
        detailsPage = detailsPage,
        detailsProvided = detailsProvided,
    )

    /**
     * Field ids and section ids are copied from the source fields, and titles are resolved through
     * resource keys.
     */
    private fun mapFields(daldevoFields: List<DaldevoField>) =
        daldevoFields.map {
            // The pattern is passed on as regexValidation; a mandatory field that is still empty
            // gets showError false.
            FieldUI(
                id = it.id,
                idSection = it.idSection,
                title = resources.getStringByKey(it.placeholderTitleKey),
                mandatory = it.isMandatory,
                value = it.value,
                regexValidation = it.pattern,
                // Only a filled-in value that fails its pattern counts as an error
                showError = it.value.isNotEmpty() && !it.matchesPattern(),
                isYear = it.isYearField,
            )
        }
}
