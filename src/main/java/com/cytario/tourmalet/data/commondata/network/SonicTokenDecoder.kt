/*
 * Single-method contract that turns an encoded JWT string into an optional string.
 */
package com.cytario.tourmalet.data.commondata.network

fun interface SonicTokenDecoder {
	fun decode(encodedJwt: String): String?
}
