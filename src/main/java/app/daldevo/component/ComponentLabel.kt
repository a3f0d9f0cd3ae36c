/*
 * Wraps a text string in one of five sealed display roles; each label is a new instance, not a
 * singleton.
 */
package app.daldevo.component

sealed class ComponentLabel(val text: String) {
    class Title(text: String) : ComponentLabel(text)
    class Subtitle(text: String) : ComponentLabel(text)
    class Body(text: String) : ComponentLabel(text)
    class Hint(text: String) : ComponentLabel(text)
    class ErrorText(text: String) : ComponentLabel(text)
}
