package app.localisation

/** The localised asset a race may carry; races hold it without reading from it. */
class LocalisedAsset
