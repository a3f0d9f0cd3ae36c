/*
 * Retrofit interface with two POST calls to the same auth/exchange path: one sends only the header
 * token, the other also sends a JSON Firebase id body.
 */
package com.cytario.teide.authentication.data.datasource.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cytario.teide.authentication.data.model.TokenExchangeResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GCNGatewayAPI {
    @POST("auth/exchange")
    suspend fun exchangeGiToken(@Header("X-Proxy-Authorization") giToken: String): Response<TokenExchangeResponseDTO>

    @POST("auth/exchange")
    suspend fun exchangeFirebaseToken(
        @Header("X-Proxy-Authorization") giToken: String,
        @Body tokens: FirebaseID,
    ): Response<TokenExchangeResponseDTO>

    /**
     * Keep and SerializedName hold the JSON key firebase_id fixed even if shrinking renames the
     * class or field.
     */
    @Keep
    data class FirebaseID(@SerializedName("firebase_id") val firebase_id: String)
}
