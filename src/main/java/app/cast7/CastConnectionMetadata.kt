package app.cast7

/**
 * Connection details sent to the cast receiver with the custom data of a load request; each
 * implementation's fields are serialized into that JSON.
 */
interface CastConnectionMetadata
