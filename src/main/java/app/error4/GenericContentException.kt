/*
 * ContentException with no message, built through the no-argument base constructor.
 */
package app.error4

internal class GenericContentException :
    ContentException()
