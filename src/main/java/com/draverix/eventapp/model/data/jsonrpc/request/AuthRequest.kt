/*
 * Holds a name, email and password for an authentication request.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class AuthRequest(val name: String, val email: String, val password: String)
