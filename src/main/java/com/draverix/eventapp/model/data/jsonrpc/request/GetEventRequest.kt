/*
 * Holds an event identifier string plus a language id string.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class GetEventRequest(val identifier: String, val languageId: String)
