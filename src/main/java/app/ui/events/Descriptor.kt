/*
 * Abstract base that stores one string value for its subclasses.
 */
package app.ui.events

abstract class Descriptor(val value: String)
