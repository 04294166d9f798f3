/*
 * Request data pairing a new name with a password; neither may be null.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class EditProfileRequest(val name: String, val password: String)
