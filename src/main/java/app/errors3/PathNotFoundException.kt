/*
 * Exception whose message embeds the missing path passed in.
 */
package app.errors3

class PathNotFoundException(path: String) : Exception("Path does not exist: $path")
