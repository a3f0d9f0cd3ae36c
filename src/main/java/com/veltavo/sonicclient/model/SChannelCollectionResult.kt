/*
 * Pairs a channel with its collections; both default to null.
 */
package com.veltavo.sonicclient.model

class SChannelCollectionResult(var channelCollection: List<SCollection>? = null, var channel: SChannel? = null)
