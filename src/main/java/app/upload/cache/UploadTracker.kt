package app.upload.cache

/** The upload state holder that the upload module shares between its providers. */
typealias UploadTracker = MemoryCache
