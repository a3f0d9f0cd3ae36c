/*
 * Closed set of validation rules; every limit is stored as a String rather than a number.
 */
package app.post.state

sealed interface ValidationRule{
    class MinLengthRule(val min: String): ValidationRule
    class MaxLengthRule(val max: String): ValidationRule
    class MaxValueRule(val max: String): ValidationRule
    class MaxCountRule(val max: String): ValidationRule
}
