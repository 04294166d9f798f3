/*
 * Holds a single success flag returned by a call.
 */
package com.draverix.eventapp.model.data.jsonrpc.response

data class RegisterPushResponse (

        val success: Boolean

)
