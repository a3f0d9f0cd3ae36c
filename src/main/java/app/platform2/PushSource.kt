/*
 * Push notification origins, each paired with a lowercase string tag.
 */
package app.platform2

enum class PushSource(
    val tag: String
) {
    GCN_APP("gcn_app")
}
