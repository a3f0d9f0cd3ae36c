/*
 * Three singleton states for a load result: loaded, idle or failed.
 */
package app.collection

sealed class ResultState {
    object Loaded : ResultState()
    object Idle : ResultState()
    object Failed : ResultState()

}
