/*
 * Exception whose message always begins with "Show Category: ".
 */
package app.error7

class ShowCategoryException(msg: String) : Exception("Show Category: $msg")
