package app.collection

/**
 * Any content a link can point at (video, show, channel, genre, taxonomy, page or another link).
 */
interface ChannelLike
