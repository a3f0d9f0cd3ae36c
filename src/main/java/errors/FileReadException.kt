package errors

/**
 * A media file whose metadata could not be read: names the file path and its MIME type.
 */
class FileReadException(path: String, mimeType: String, cause: Throwable?) :
    Exception("Could not read $path ($mimeType)", cause)
