/*
 * Content error whose message is the human-readable text passed in.
 */
package app.error4

internal class ContentMessageException(humanMessage: String) : ContentException(humanMessage)
