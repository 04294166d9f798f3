/*
 * Holds an event id, push token and device id for push registration.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class RegisterPushRequest(val eventId: Int, val pushToken: String, val deviceId: String)
