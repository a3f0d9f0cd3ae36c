/*
 * Field requirement modes, each carrying its lowercase string form.
 */
package app.daldevo.form

enum class FieldMode(val mode: String) {
    MANDATORY("mandatory"), OPTIONAL("optional")
}
