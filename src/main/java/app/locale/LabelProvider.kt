/*
 * Contract for supplying a label, a subtitle and a description as Strings.
 */
package app.locale

interface LabelProvider {

    fun getLabel(): String

    fun getSubtitle(): String

    fun getDescription(): String
}
