package network.interceptor

import x6.g_2
import x6.h_2
import y6.i_2

interface Interceptor {

    /**
     * Suspends, so an implementation may wait on other suspending work before returning.
     */
    suspend fun intercept(chain: Chain): h_2

    interface Chain {

        val request: i_2
        val response: g_2
    }
}
