/*
 * Holds optional form sections and can blank every field's value in place, which changes the field
 * objects themselves.
 */
package daldevo

import app.daldevo.form.DaldevoSection

data class OptionalBikevaults(val sections: List<DaldevoSection> = emptyList()) {

	fun clearValues() {
		for (section in sections) {
			for (field in section.fields) {
				field.value = ""
			}
		}
	}
}

typealias OptionalBikeVaults = OptionalBikevaults
