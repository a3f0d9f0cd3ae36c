/*
 * Prefixes the message with "Create Post "; a null message ends up as the text null.
 */
package app.post.error

class CreatePostException(message: String?, cause: Throwable?): Exception("Create Post " + message, cause)
