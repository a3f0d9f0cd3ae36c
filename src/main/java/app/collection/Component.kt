/*
 * Converts a client-model component into a Serializable value holding an id, a template id,
 * filters and optional parameters and attributes; equals and hashCode both cover all five fields,
 * so equal components hash alike and work as set members or map keys.
 */
package app.collection

import com.veltavo.sonicclient.model.SComponent
import java.io.Serializable

class Component(
    val id: String,
    val templateId: String,
    val filters: List<Filter>,
    val mandatoryParams: String?,
    val customAttributes: Map<String, String>?
) :
    Serializable {

    companion object {
        /**
         * Returns null for a null input instead of an empty component; when the filter conversion
         * yields null the filters become an empty list.
         */
        fun fromComponent(sComponent: SComponent?) = sComponent?.let {
            Component(
                it.id,
                it.templateId,
                Filter.fromSFiltersList(it.filters) ?: emptyList(),
                it.mandatoryParams,
                it.customAttributes
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Component) return false

        if (id != other.id) return false
        if (templateId != other.templateId) return false
        if (filters != other.filters) return false
        if (mandatoryParams != other.mandatoryParams) return false
        if (customAttributes != other.customAttributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + templateId.hashCode()
        result = 31 * result + filters.hashCode()
        // A null optional field contributes 0, so two components that both lack these values still
        // hash the same.
        result = 31 * result + (mandatoryParams?.hashCode() ?: 0)
        result = 31 * result + (customAttributes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Component(id=$id, templateId=$templateId, filters=$filters, mandatoryParams=$mandatoryParams, customAttributes=$customAttributes)"
    }
}
