/*
 * Builds a JSON-RPC 2.0 envelope from a method and params, with id defaulting to 1.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class RpcRequest(
    val jsonrpc: String = "2.0",
    val method: String,
    val params: Any = Any(),
    val id: Int = 1
)
