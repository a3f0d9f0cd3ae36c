/*
 * Abstract base for content errors, with or without a human-readable message.
 */
package app.error4

internal abstract class ContentException : Exception {

    constructor(humanMessage: String) : super(humanMessage)

    constructor() : super()
}
