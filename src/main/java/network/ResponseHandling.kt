package network

import retrofit2.Response

/**
 * Hands a successful response's body to onSuccess and any other response to onFailure, and returns
 * what the chosen one returns. An empty success body (e.g. for Response<Unit>) reaches onSuccess as is.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> Response<T>.handleResponse(onSuccess: (T) -> R, onFailure: (Response<T>) -> R): R =
    if (isSuccessful) onSuccess(body() as T) else onFailure(this)
