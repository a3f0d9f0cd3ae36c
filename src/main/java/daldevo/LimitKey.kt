/*
 * Four singleton keys in a sealed set, so a when over LimitKey can be exhaustive.
 */
package daldevo

sealed interface LimitKey {
	object First : LimitKey
	object Second : LimitKey
	object Third : LimitKey
	object Fourth : LimitKey
}
