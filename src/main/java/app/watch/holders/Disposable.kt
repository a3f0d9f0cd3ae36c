/*
 * Lets holders release resources, such as compositions, when asked.
 */
package app.watch.holders

interface Disposable {
    fun dispose()
}
