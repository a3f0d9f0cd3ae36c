/*
 * Implements the Sonic data source on a Retrofit API. Each method sends one request and counts it
 * as good only when the status is successful and a body is present. Otherwise, parseErrorResponse
 * reads the error body. Subscription data goes to the injected resolver or to the local
 * SubscriptionMapper, and user data goes to UserDataMapper. Methods differ in what they catch:
 * some turn every exception into a failure, while others let request or parsing errors reach the
 * caller.
 */
package sonic.datasource

import com.google.gson.Gson
import com.cytario.tourmalet.base.data.model.CreateSubscriptionDTO
import com.cytario.tourmalet.base.data.model.ErrorResponse
import com.cytario.tourmalet.base.data.model.SonicProfile
import com.cytario.tourmalet.base.data.model.SonicProfileLanguageDTO
import com.cytario.tourmalet.base.model.UserSubscriptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Response
import sonic.api.SonicApi
import sonic.error.BadUserStatusException
import sonic.linking.LinkDeviceRequest
import subscription.mapping.SubscriptionMapper
import subscription.mapping.SubscriptionTypeResolver
import subscription.mapping.UserDataMapper
import app.billing.BillingProvider
import sonic.model.UserResult
import subscription.request.CreateSubscription

class SonicDataSourceImpl(
    private var sonicApi: SonicApi,
    private val sonicPlatformParser: SubscriptionTypeResolver
) : SonicDataSource {

    private val platformMapper = SubscriptionMapper()

    companion object {
        private const val SUBSCRIPTION_TYPE_KEY = "paymentMethod"
    }

    /**
     * A null body gives null. A JSON parse failure is logged and rethrown as a plain Exception
     * holding the original's text, so it propagates wherever the caller has no try block.
     */
    private fun parseErrorResponse(response: ResponseBody?): ErrorResponse? {
        return try {
            response?.let {
                Gson().fromJson(it.charStream(), ErrorResponse::class.java)
            }
        } catch (e: Exception) {
            Logger.e(e)
            throw Exception(e.toString())
        }
    }

    /**
     * The check is true only when some error has status "401" and a detail containing "Bad user
     * status". A null response or error list gives false, so status "403" with that detail is also
     * false.
     */
    private fun hasBadUserStatusError(errorResponse: ErrorResponse?): Boolean {
        return errorResponse?.errors?.any { error ->
            error.status == "401" && error.detail.contains("Bad user status")
        } ?: false
    }

    override suspend fun submitLinkingCode(linkingCodePostRequest: LinkDeviceRequest): Response<Unit> {
        return sonicApi.postLinkingCode(linkingCodePostRequest)
    }

    /**
     * Every exception, including the one thrown for an unsuccessful or empty response, is logged
     * at debug level and returned as a failure that wraps it.
     */
    override suspend fun subscribedPlatform(): Result<BillingProvider?> {
        try {
            val result = sonicApi.getSubscriptions(SUBSCRIPTION_TYPE_KEY)

            val response = result.body()
            if (result.isSuccessful && response != null) {
                val platformType =
                    sonicPlatformParser.resolveSubscriptionType(response.data, response.included)
                return Result.success(platformType)
            } else {
                throw Exception("Response failed: message:${result.message()}")
            }
        } catch (e: Exception) {
            Logger.d(e.localizedMessage)
            return Result.failure(Exception(e))
        }
    }

    /**
     * Cold flow: each collection makes a new "product" request and emits exactly one result.
     * Errors never leave the flow as exceptions. A bad user status becomes a
     * BadUserStatusException failure, so callers can tell it apart from other failures.
     */
    override fun fetchUserSubscriptions(): Flow<Result<List<UserSubscriptions>?>> = flow {
        val outcome: Result<List<UserSubscriptions>?> = try {
            val result = sonicApi.getSubscriptions("product")

            val response = result.body()
            if (result.isSuccessful && response != null) {
                val subscriptions = platformMapper.toUserSubscriptions(response.data, response.included)
                Result.success(subscriptions)

            } else {
                val errorResponse = parseErrorResponse(result.errorBody())
                if (hasBadUserStatusError(errorResponse)) {
                    throw BadUserStatusException(errorResponse.toString())
                }
                // Any other unsuccessful response is reported with the parsed error and the HTTP
                // message.
                throw Exception("Response failed: code: $errorResponse. message:${result.message()}")
            }
        } catch (ex: Exception) {
            Logger.log(ex)
            Result.failure(ex)
        }
        emit(outcome)
    }

    /**
     * The profile id goes in as the path value and the whole profile, wrapped in the DTO, as the
     * body. Exceptions from the request or from error parsing are not caught here.
     */
    override suspend fun updateUserLanguage(sonicProfile: SonicProfile): Result<Unit> {
        val sonicProfileLanguage = sonicProfile.id
        val dto = SonicProfileLanguageDTO(sonicProfile)
        val result = sonicApi.updateProfileLanguage(sonicProfileLanguage, dto)

        val response = result.body()
        return if (result.isSuccessful && response != null) {
            Result.success(Unit)
        } else {
            val errorResponse = parseErrorResponse(result.errorBody())
            Result.failure(Exception("Response failed: $errorResponse"))
        }
    }

    override suspend fun fetchUser(): UserResult {
        // Only a failing request is reported as a failure result; mapping errors propagate.
        val result = try {
            sonicApi.getUser()
        } catch (ex: Exception) {
            return UserResult.Failure(ex)
        }
        val response = result.body()

        return if (result.isSuccessful && response != null) {
            val user = UserDataMapper.map(response.data)
            UserResult.Success(user)
        } else {
            val errorResponse = parseErrorResponse(result.errorBody())
            UserResult.Failure(Exception("Response failed: $errorResponse"))
        }
    }

    /**
     * Only the price plan id and purchase token are sent. As in updateUserLanguage, only an
     * unsuccessful or empty response becomes a failure, and thrown exceptions propagate.
     */
    override suspend fun createSubscription(createSubscription: CreateSubscription): Result<Unit> {
        val postData = CreateSubscriptionDTO.create(
            pricePlanId = createSubscription.pricePlanId,
            purchaseToken = createSubscription.purchaseToken
        )

        val result = sonicApi.createSubscription(postData)
        val response = result.body()

        return if (result.isSuccessful && response != null) {
            Result.success(Unit)
        } else {
            val errorResponse = parseErrorResponse(result.errorBody())
            Result.failure(Exception("Response failed: $errorResponse"))
        }
    }
}
