/*
 * Generic JSON-RPC 2.0 reply envelope holding an error or a result. Callers should check isSuccess
 * first, because error() and result() use !! and throw on a null field.
 */
package com.draverix.eventapp.model.data.jsonrpc.response

open class RpcResponse<Result>(
        val jsonrpc: String = "2.0",
        val error: Error?,
        val id: Int = 1,
        val result: Result?) {

    fun isSuccess(): Boolean = error == null && result != null

    fun error(): Error {
        return error!!
    }

    fun result(): Result {
        return result!!
    }

    data class Error(
            val code: Int,
            val message: String
    )

}
