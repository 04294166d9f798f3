/*
 * Holds an event identifier string plus a language code for lookup.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class EventByIdentifierRequest(val identifier: String, val languageCode: String)
