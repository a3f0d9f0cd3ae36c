/*
 * Thrown by formatToTrack for formats that are neither audio nor text.
 */
package track

class UnsupportedTrackTypeException(
   message: String,
) : Throwable(message)
