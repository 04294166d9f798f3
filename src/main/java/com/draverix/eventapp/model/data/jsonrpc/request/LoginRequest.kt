/*
 * Request data pairing an email with a password; neither may be null.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class LoginRequest(val email: String, val password: String)
