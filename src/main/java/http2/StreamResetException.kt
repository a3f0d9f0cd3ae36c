package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

/** Thrown when a stream has been reset with an error code.  */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
