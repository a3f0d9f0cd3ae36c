/*
 * Single-method callback that receives a newly changed value of type T.
 */
package app.constraints

internal fun interface ValueCallback<T> {
    fun onValueChanged(newValue: T)
}
