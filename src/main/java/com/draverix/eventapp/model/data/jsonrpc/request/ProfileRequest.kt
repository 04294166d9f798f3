/*
 * Pairs an access token with a numeric id for profile requests.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class ProfileRequest(val accessToken: String, val id: Int)
