/*
 * Returns true when the string holds any non-whitespace character; an empty string gives false.
 */
package comments.viewmodel

private object NotBlank : (String) -> Boolean {

    override fun invoke(p1: String): Boolean {
        return p1.trim().isNotBlank()
    }
}
