/*
 * Wraps each backend call in a single object, and each method hands a Retrofit call to
 * Executor.execute along with the caller's success, failure and complete callbacks, unchanged.
 * Most methods first build an RpcRequest that names a JSON-RPC method and carries a params object
 * built from the arguments. The Services instance from Injector is the only shared state. Methods
 * that need a login take a bare token and add the "Bearer " prefix themselves. The methods do not
 * depend on one another, so any of them can be called in any order.
 */
package com.draverix.eventapp.model.service.managers

import com.draverix.eventapp.model.data.Answer
import com.draverix.eventapp.model.data.ConfigInfo
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.GameResponse
import com.draverix.eventapp.model.data.Language
import com.draverix.eventapp.model.data.Noti
import com.draverix.eventapp.model.data.User
import com.draverix.eventapp.model.data.jsonrpc.request.ActivateRewardRequest
import com.draverix.eventapp.model.data.jsonrpc.request.AuthRequest
import com.draverix.eventapp.model.data.jsonrpc.request.EditEventProfileRequest
import com.draverix.eventapp.model.data.jsonrpc.request.EditProfileRequest
import com.draverix.eventapp.model.data.jsonrpc.request.EventByIdentifierRequest
import com.draverix.eventapp.model.data.jsonrpc.request.EventRequest
import com.draverix.eventapp.model.data.jsonrpc.request.EventsRequest
import com.draverix.eventapp.model.data.jsonrpc.request.ForgottenRequest
import com.draverix.eventapp.model.data.jsonrpc.request.GetEventLanguagesRequest
import com.draverix.eventapp.model.data.jsonrpc.request.GetEventRequest
import com.draverix.eventapp.model.data.jsonrpc.request.LoginRequest
import com.draverix.eventapp.model.data.jsonrpc.request.RegisterPushRequest
import com.draverix.eventapp.model.data.jsonrpc.request.RpcRequest
import com.draverix.eventapp.model.data.jsonrpc.response.ActivateRewardResponse
import com.draverix.eventapp.model.data.jsonrpc.response.RegisterPushResponse
import com.draverix.eventapp.model.data.jsonrpc.response.RpcResponse
import com.draverix.eventapp.model.service.Executor
import com.draverix.eventapp.model.service.Injector
import com.draverix.eventapp.model.service.services.Services
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * As a Kotlin object, this is created on first access, and every caller in the process shares that
 * one instance.
 */
object ServiceManager {
    /**
     * Fetched once, when the object is initialized, and reused by every method, so all requests go
     * through the same Services instance.
     */
    val service: Services = Injector.getServices()

    /**
     * complete is optional and defaults to a no-op, so callers can omit it.
     */
    fun getConfig(
        success: (RpcResponse<ConfigInfo>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getConfig(RpcRequest(method = "getConfig")),
        success,
        failure,
        complete
    )

    /**
     * Takes no arguments and sends no token, so it can be called before login. The request carries
     * only the method name.
     */
    fun getLanguages(
        success: (RpcResponse<List<Language>>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getLanguages(RpcRequest(method = "getLanguages")),
        success,
        failure,
        complete
    )

    /**
     * This is the one method that builds no RpcRequest. The url is passed to Services as given,
     * and success gets the whole Retrofit Response with a raw ResponseBody rather than a parsed
     * RpcResponse, so reading the body is left to the caller.
     */
    fun downloadFile(
        url: String,
        success: (Response<ResponseBody>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.downloadFile(url),
        success,
        failure,
        complete
    )

    /**
     * The identifier string is the only param, wrapped in GetEventLanguagesRequest. No token is
     * sent.
     */
    fun getEventLanguages(
        identifier: String,
        success: (RpcResponse<List<Language>>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getEventLanguages(
            RpcRequest(
                method = "getEventLanguages",
                params = GetEventLanguagesRequest(identifier)
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * Both ids are strings and are passed to GetEventRequest by position, event id first, so
     * swapping the arguments would send them in each other's places.
     */
    fun getEvent(
        eventId: String,
        languageId: String,
        success: (RpcResponse<Event>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getEvent(
            RpcRequest(
                method = "getEvent",
                params = GetEventRequest(eventId, languageId)
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * The RPC method name is "regPush", which is not the Kotlin name. The three values go into
     * RegisterPushRequest by position in the order eventId, pushToken, deviceId.
     */
    fun registerPush(
        eventId: Int,
        pushToken: String,
        deviceId: String,
        success: (RpcResponse<RegisterPushResponse>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.registerPush(
            RpcRequest(
                method = "regPush",
                params = RegisterPushRequest(
                    eventId,
                    pushToken,
                    deviceId
                )
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * Sends the RPC method "registration". AuthRequest takes name, email and password by position,
     * and success gets the new User.
     */
    fun register(
        name: String,
        email: String,
        password: String,
        success: (RpcResponse<User>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.register(
            RpcRequest(
                method = "registration",
                params = AuthRequest(name, email, password)
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * Login sends no bearer token; it posts email and password in LoginRequest, and success
     * receives a User.
     */
    fun login(
        email: String,
        password: String,
        success: (RpcResponse<User>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.login(
            RpcRequest(
                method = "login",
                params = LoginRequest(email, password)
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * Only the email is sent, and the result is typed as a Boolean inside the RpcResponse.
     */
    fun forgottenPassword(
        email: String,
        success: (RpcResponse<Boolean>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.forgottenPassword(
            RpcRequest(
                method = "forgottenPassword",
                params = ForgottenRequest(email)
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * The token is expected without a prefix. For token "abc", the header value passed to Services
     * is "Bearer abc", so a token that already carries "Bearer " would end up with the prefix
     * twice.
     */
    fun editProfile(
        token: String,
        name: String,
        password: String,
        success: (RpcResponse<User>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.editProfile(
            "Bearer $token",
            RpcRequest(
                method = "editProfile",
                params = EditProfileRequest(name, password)
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * params is a bare Any(), an object with no fields, so the request carries only the method
     * name plus the bearer token built from the token argument.
     */
    fun getProfile(
        token: String,
        success: (RpcResponse<User>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getProfile(
            "Bearer $token",
            RpcRequest(
                method = "getProfile",
                params = Any()
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * Built the same way as getProfile, with an empty Any() params and a bearer token. The result
     * is a Boolean rather than a User.
     */
    fun deleteProfile(
        token: String,
        success: (RpcResponse<Boolean>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.deleteProfile(
            "Bearer $token",
            RpcRequest(
                method = "deleteProfile",
                params = Any()
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * The language code is wrapped in EventsRequest, the same params type that getNotifications
     * uses.
     */
    fun getEvents(
        token: String,
        langCode: String,
        success: (RpcResponse<List<Event>>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getEvents(
            "Bearer $token",
            RpcRequest(method = "getEvents", params = EventsRequest(langCode))
        ),
        success,
        failure,
        complete
    )

    /**
     * EventRequest takes the numeric eventId and the languageCode by position, the same params
     * type as getEventById. The result is parsed as a GameResponse.
     */
    fun getRewards(
        token: String,
        eventId: Int,
        languageCode: String,
        success: (RpcResponse<GameResponse>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getRewards(
            "Bearer $token",
            RpcRequest(method = "getRewards", params = EventRequest(eventId, languageCode))
        ),
        success,
        failure,
        complete
    )

    /**
     * Reuses EventsRequest to carry the language code, so its params have the same shape as those
     * of getEvents, while the RPC method is "getNotifications".
     */
    fun getNotifications(
        token: String,
        languageCode: String,
        success: (RpcResponse<List<Noti>>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getNotifications(
            "Bearer $token",
            RpcRequest(method = "getNotifications", params = EventsRequest(languageCode))
        ),
        success,
        failure,
        complete
    )

    /**
     * Uses the same "getEvent" method as getEvent, but with a numeric event id, a language code
     * and a bearer token. getEvent uses two string ids and no token.
     */
    fun getEventById(
        accessToken: String,
        eventId: Int,
        languageCode: String,
        success: (RpcResponse<Event>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getEventById(
            "Bearer $accessToken",
            RpcRequest(method = "getEvent", params = EventRequest(eventId, languageCode))
        ),
        success,
        failure,
        complete
    )

    /**
     * The RPC method sent is "checkQrCode", not the Kotlin name. The scanned qrCode string is the
     * only param.
     */
    fun activateReward(
        token: String,
        qrCode: String,
        success: (RpcResponse<ActivateRewardResponse>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.activateReward(
            "Bearer $token",
            RpcRequest(
                method = "checkQrCode",
                params = ActivateRewardRequest(qrCode)
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * The answers list is passed to EditEventProfileRequest as given, so an empty list is still
     * sent. The result is typed as RegisterPushResponse, the same type that registerPush uses.
     */
    fun editEventProfile(
        token: String,
        eventId: Int,
        questions: List<Answer>,
        success: (RpcResponse<RegisterPushResponse>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.editEventProfile(
            "Bearer $token",
            RpcRequest(
                method = "editEventProfile",
                params = EditEventProfileRequest(eventId, questions)
            )
        ),
        success,
        failure,
        complete
    )

    /**
     * Sends no token, so an event can be looked up by identifier and language code without logging
     * in.
     */
    fun getEventByIdentifier(
        identifier: String,
        languageCode: String,
        success: (RpcResponse<Event>) -> Unit,
        failure: (Throwable) -> Unit,
        complete: () -> Unit = {}
    ) = Executor.execute(
        service.getEventByIdentifier(
            RpcRequest(
                method = "getEventByIdentifier",
                params = EventByIdentifierRequest(identifier, languageCode)
            )
        ),
        success,
        failure,
        complete
    )
}
