/*
 * Declares the Retrofit calls the app makes to its backend. All but one post an RpcRequest to the
 * same mobile-ws/v4.0 JSON-RPC endpoint, so the request body, not the path, decides which
 * operation the server runs. The Kotlin return type only fixes how the RpcResponse result is
 * parsed (User, Event, lists, Boolean and so on). Calls that act for a signed-in user take the
 * Authorization header value from the caller. Each method returns an RxJava Observable, so no
 * request is sent until it is subscribed.
 */
package com.draverix.eventapp.model.service.services

import com.draverix.eventapp.model.data.ConfigInfo
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.GameResponse
import com.draverix.eventapp.model.data.Language
import com.draverix.eventapp.model.data.Noti
import com.draverix.eventapp.model.data.User
import com.draverix.eventapp.model.data.jsonrpc.request.RpcRequest
import com.draverix.eventapp.model.data.jsonrpc.response.ActivateRewardResponse
import com.draverix.eventapp.model.data.jsonrpc.response.RegisterPushResponse
import com.draverix.eventapp.model.data.jsonrpc.response.RpcResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Services {

    /**
     * The header value is sent exactly as passed, so the caller must supply the full credential
     * string, including any scheme prefix.
     */
    @POST("mobile-ws/v4.0")
    fun getProfile(
            @Header("Authorization") authHeader: String,
            @Body request: RpcRequest
    ): Observable<RpcResponse<User>>

    @POST("mobile-ws/v4.0")
    fun getEvent(
            @Body request: RpcRequest
    ): Observable<RpcResponse<Event>>

    @POST("mobile-ws/v4.0")
    fun getEventById(
            @Header("Authorization") authHeader: String,
            @Body request: RpcRequest
    ): Observable<RpcResponse<Event>>

    @POST("mobile-ws/v4.0")
    fun getEventByIdentifier(
        @Body request: RpcRequest
    ): Observable<RpcResponse<Event>>


    /**
     * Retrofit resolves a path with a leading slash from the host root and drops any path in the
     * base URL, while paths without one are appended to it. Both forms reach the same place only
     * when the base URL has no path.
     */
    @POST("/mobile-ws/v4.0")
    fun getLanguages(
            @Body request: RpcRequest
    ): Observable<RpcResponse<List<Language>>>

    @POST("/mobile-ws/v4.0")
    fun getEventLanguages(
            @Body request: RpcRequest
    ): Observable<RpcResponse<List<Language>>>

    /**
     * These fixed headers are added to every getEvents request. Connection: close asks for the
     * connection to be closed after the response instead of being reused.
     */
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "APPLATFORM: 2",
            "Connection: close"
    )
    @POST("mobile-ws/v4.0")
    fun getEvents(@Header("Authorization") authHeader: String,
                  @Body request: RpcRequest):
            Observable<RpcResponse<List<Event>>>


    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "APPLATFORM: 2",
        "Connection: close"
    )
    @POST("mobile-ws/v4.0")
    fun login(@Body request: RpcRequest):
            Observable<RpcResponse<User>>


    @POST("/mobile-ws/v4.0")
    fun getConfig(
            @Body request: RpcRequest
    ): Observable<RpcResponse<ConfigInfo>>


    @POST("mobile-ws/v4.0")
    fun getNotifications(@Header("Authorization") authHeader: String,
                         @Body request: RpcRequest):
            Observable<RpcResponse<List<Noti>>>

    @POST("mobile-ws/v4.0")
    fun activateReward(@Header("Authorization") authHeader: String,
                       @Body request: RpcRequest):
            Observable<RpcResponse<ActivateRewardResponse>>


    @POST("mobile-ws/v4.0")
    fun getRewards(@Header("Authorization") authHeader: String,
                   @Body request: RpcRequest):
            Observable<RpcResponse<GameResponse>>


    @POST("mobile-ws/v4.0")
    fun editProfile(@Header("Authorization") authHeader: String,
                    @Body request: RpcRequest):
            Observable<RpcResponse<User>>

    @POST("mobile-ws/v4.0")
    fun deleteProfile(@Header("Authorization") authHeader: String,
                    @Body request: RpcRequest):
            Observable<RpcResponse<Boolean>>

    @POST("mobile-ws/v4.0")
    fun forgottenPassword(
        @Body request: RpcRequest
    ):  Observable<RpcResponse<Boolean>>

    @Headers("APPLATFORM:2")
    @POST("/mobile-ws/v4.0")
    fun registerPush(
            @Body request: RpcRequest
    ): Observable<RpcResponse<RegisterPushResponse>>


    @POST("mobile-ws/v4.0")
    fun editEventProfile(@Header("Authorization") authHeader: String,
                         @Body request: RpcRequest):
            Observable<RpcResponse<RegisterPushResponse>>


    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Observable<Response<ResponseBody>>

    @POST("mobile-ws/v4.0")
    fun register(
            @Body request: RpcRequest
    ): Observable<RpcResponse<User>>
}
