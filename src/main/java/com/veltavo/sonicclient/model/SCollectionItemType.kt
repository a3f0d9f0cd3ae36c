/*
 * Names the eight item kinds a collection entry can be, SUnknownItem among them.
 */
package com.veltavo.sonicclient.model

enum class SCollectionItemType {
    SShowItem,
    SVideoItem,
    SLinkItem,
    SChannelItem,
    SCollection,
    SArticle,
    SRawContent,
    SUnknownItem
}
