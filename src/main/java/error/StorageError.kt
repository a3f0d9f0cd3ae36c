/*
 * Plain exception carrying only a message.
 */
package error

class StorageError(msg: String) : Exception(msg)
