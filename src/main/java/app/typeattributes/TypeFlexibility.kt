/*
 * Flexibility kinds stored in JavaTypeAttributes, where INFLEXIBLE is the default.
 */
package app.typeattributes

internal enum class TypeFlexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND
}
