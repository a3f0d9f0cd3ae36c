package app.value

/**
 * Names one of several definitions of the same type; TextValue is the text form.
 */
interface Qualifier
