/*
 * Plain class with no fields and not a data class, so two instances are equal only if identical.
 */
package app.state5

class EmptyState
