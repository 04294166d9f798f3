/*
 * Holds only the language code for an events list request.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class EventsRequest(val languageCode: String)
