/*
 * Holds a numeric event id plus a language code for lookup.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class EventRequest(val eventId: Int, val languageCode: String)
