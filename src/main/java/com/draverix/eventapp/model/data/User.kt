package com.draverix.eventapp.model.data

/**
 * Like Language, not Parcelable: the fields are copied into the preferences after login.
 */
data class User(
    val id: Int,
    val name: String,
    val email: String,
    val accessToken: String
)
