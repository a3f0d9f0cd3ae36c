package app.mapping

import app.daldevo.form.DaldevoField
import app.daldevo.form.DaldevoSection
import app.post.DaldeVoFieldResponse
import app.post.DaldeVoUploaderField

/** Maps remote vault field/section DTOs into the daldevo domain model. */
object FieldSectionMapper {
    /** The mapper itself, as callers reach it (`FieldSectionMapper.instance`). */
    val instance get() = this

    /**
     * Each field takes the section id and mandatory flag from its enclosing section, so all fields
     * of one section share both values. Field order is kept.
     */
    private fun toFields(
        fields: List<DaldeVoFieldResponse>,
        id: String,
        isMandatory: Boolean
    ): List<DaldevoField> = fields.map { field ->
        DaldevoField(
            id = field.id,
            idSection = id,
            isMandatory = isMandatory,
            placeholderTitleKey = field.placeholderTitleKey
        )
    }

    /**
     * Builds daldevo sections from the remote [list], marking every field in each
     * returned section according to [isMandatory].
     */
    fun toSections(
        list: List<DaldeVoUploaderField>,
        isMandatory: Boolean
    ): List<DaldevoSection> = list.map { section ->
        DaldevoSection(
            sectionTitleKey = section.id,
            fields = toFields(section.fields, section.id, isMandatory)
        )
    }
}
