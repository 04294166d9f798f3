/*
 * Request data carrying a single email address, which may not be null.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class ForgottenRequest(val email: String)
