/*
 * Gson-mapped configuration of localized strings. Each value links to a language through
 * languageId and to a string definition through stringId, both read from snake_case JSON keys.
 */
package com.draverix.eventapp.model.data

import com.google.gson.annotations.SerializedName

data class Config(
        val stringValues: List<StringValue>,
        val strings: List<Strings>
) {
    data class StringValue(
            val id: Int,
            val value: String,
            @SerializedName("language_id")
            val languageId: Int,
            @SerializedName("app_string_id")
            val stringId: Int
    )

    data class Strings(
            val id: Int,
            val name: String
    )
}
