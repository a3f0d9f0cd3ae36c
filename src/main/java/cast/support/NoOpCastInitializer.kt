/*
 * Implements CastInitializer without overriding anything, so only the interface's own member
 * bodies apply.
 */
package cast.support

object NoOpCastInitializer : CastInitializer
