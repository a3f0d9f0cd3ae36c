/*
 * Declares two parameterless callbacks, one for showing and one for hiding.
 */
package content2

interface ArticleActions {
    fun onShow()
    fun onHide()
}
