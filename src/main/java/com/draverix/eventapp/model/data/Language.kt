/*
 * Plain data holder for a language: id, name, ISO code and logo.
 */
package com.draverix.eventapp.model.data

data class Language(
    val id: Int,
    val name: String,
    val ISOcode: String,
    val logo: String
)
