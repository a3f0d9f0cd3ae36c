package http2

import java.io.IOException

/** Thrown when a stream has been reset with an error code.  */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
