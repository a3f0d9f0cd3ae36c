/*
 * Callback contract for handing a map of extra key-value data to a consumer.
 */
package app.cast7

interface ExtraDataSink {
    fun accept(extraData: Map<String, Any>)
}
