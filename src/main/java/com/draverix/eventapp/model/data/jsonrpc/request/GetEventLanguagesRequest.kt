/*
 * Request data carrying a single identifier string, which may not be null.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class GetEventLanguagesRequest(val identifier: String)
