/*
 * Pairs an event id with the list of Answer values to submit.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

import com.draverix.eventapp.model.data.Answer

data class EditEventProfileRequest(val eventId: Int, val questions: List<Answer>)
