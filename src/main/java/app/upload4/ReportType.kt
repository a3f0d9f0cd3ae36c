/*
 * Three report kinds, each paired with the string kept in enumString.
 */
package app.upload4

enum class ReportType(val enumString: String) {
    REPORT("report"),
    CONTENT("content"),
    PROFILEIMG("profileImg")
}
