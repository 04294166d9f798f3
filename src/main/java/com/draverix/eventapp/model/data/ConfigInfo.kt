package com.draverix.eventapp.model.data

/**
 * Pairs a SQLite version number with a URL string.
 */
data class ConfigInfo(
        val sqliteVersion: Float,
        val sqliteUrl: String
)
