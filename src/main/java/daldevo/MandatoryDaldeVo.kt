/*
 * Wraps form sections and reads manufacturer, model and year by field id, returning an empty
 * string when no field has that id.
 */
package daldevo

import app.daldevo.form.DaldevoSection

data class MandatoryDaldeVo(val sections: List<DaldevoSection> = emptyList()) {
	val manufacturer: String
		get() = findValue("manufacturer")

	val model: String
		get() = findValue("model")

	val year: String
		get() = findValue("year")

	private fun findValue(keyField: String): String {
		for (section in sections) {
			// Sections are searched in order, so the first field with a matching id wins.
			val field = section.fields.firstOrNull { keyField == it.id }
			if (field != null) {
				return field.value
			}
		}
		return ""
	}

	companion object
}
