/*
 * Carries the QR code string for a reward-activation request.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

data class ActivateRewardRequest(val qrCode: String)
