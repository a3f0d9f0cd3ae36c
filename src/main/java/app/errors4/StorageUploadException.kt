/*
 * Exception whose message always puts a fixed sentence before the given extra text.
 */
package app.errors4

class StorageUploadException(extraMsg: String) : Exception("Storage Upload Exception not found. $extraMsg")
