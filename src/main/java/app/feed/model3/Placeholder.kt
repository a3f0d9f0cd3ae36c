/*
 * Declares an empty class with no state or behavior.
 */
package app.feed.model3

class Placeholder {
}
