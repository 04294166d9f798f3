/*
 * Wraps one private SharedPreferences file in typed read and write helpers, then exposes per-field
 * getters and setters for the signed-in user's details and a few app values. Each setter goes
 * through the indexing operator set, which opens an editor, routes the value through put by its
 * runtime type and saves with apply. Each getter goes through the reified get, which picks the
 * matching typed read from the type the caller expects. Values that are not strings or primitives
 * are stored as Gson JSON text.
 */
package com.draverix.eventapp.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

const val PREF_NAME = "com.draverix.eventapp.preferences"

const val USER_NAME = "name"
const val USER_EMAIL = "email"
const val USER_PASS = "pass"
const val USER_TOKEN = "token"
const val USER_COOKIE = "cookie"
const val USER_ID = "user_id"
const val VISITED_NOTIFICATIONS = "notifications"
const val LAST_IDENTIFIER = "identifier"
const val EVENT_PROFILE_STATUS = "event_profile_status"

/**
 * Looks the file up by name on every call; the platform returns the same instance for the same
 * name, so all helpers share one in-memory map.
 */
fun getPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
}


/**
 * Inline function for applying an edit operation.
 */
inline fun SharedPreferences.operation(operation: SharedPreferences.Editor.() -> SharedPreferences.Editor) {
    // apply updates the in-memory map at once and writes to disk in the background, so a later
    // read sees the change even before the disk write ends.
    edit().operation().apply()
}

fun <T : Any?> SharedPreferences.Editor.put(key: String, value: T): SharedPreferences.Editor {
    // Branches are tested in order on the runtime type; a Double is narrowed to Float because the
    // store has no double type, and anything else, null included, falls to the else branch and is
    // saved as its Gson JSON text.
    return when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Double -> putFloat(key, value.toFloat())
        is Long -> putLong(key, value)
        else -> this.putString(key, Gson().toJson(value))
    }
}

operator fun SharedPreferences.set(key: String, value: Any) {
    edit().put(key, value).apply()
}

inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
    // T is reified, so its class picks the typed read at run time; a key saved under a different
    // type makes the platform getter throw ClassCastException.
    return when (T::class) {
        String::class -> {
            getString(key, if (defaultValue is String) {
                defaultValue
            } else {
                null
            }) as T?
        }
        // An absent Int key yields -1 unless an Int default is passed, so this branch never
        // returns null.
        Int::class -> {
            getInt(key, if (defaultValue is Int) {
                defaultValue
            } else {
                -1
            }) as T?
        }
        Boolean::class -> {
            getBoolean(key, if (defaultValue is Boolean) {
                defaultValue
            } else {
                false
            }) as T?
        }
        Float::class -> {
            getFloat(key, if (defaultValue is Float) {
                defaultValue
            } else {
                -1f
            }) as T?
        }
        Double::class -> {
            getFloat(key, if (defaultValue is Float) {
                defaultValue
            } else {
                -1f
            }).toDouble() as T?
        }
        Long::class -> {
            getLong(key, if (defaultValue is Long) {
                defaultValue
            } else {
                -1L
            }) as T?
        }
        // Any other type is stored as JSON
        else -> Gson().fromJson(getString(key, ""), T::class.java) ?: defaultValue
    }
}

/**
 * Every setter writes through the set operator, so each call is a separate edit and apply with no
 * batching.
 */
fun setName(context: Context, name: String) {
    getPrefs(context)[USER_NAME] = name
}

fun getName(context: Context): String? {
    return getPrefs(context)[USER_NAME]
}

fun setEmail(context: Context, email: String) {
    getPrefs(context)[USER_EMAIL] = email
}

fun getEmail(context: Context): String? {
    return getPrefs(context)[USER_EMAIL]
}

fun setPass(context: Context, password: String) {
    getPrefs(context)[USER_PASS] = password
}

fun getPass(context: Context): String? {
    return getPrefs(context)[USER_PASS]
}

fun setToken(context: Context, token: String) {
    getPrefs(context)[USER_TOKEN] = token
}

fun getToken(context: Context): String? {
    return getPrefs(context)[USER_TOKEN]
}

fun setCookie(context: Context, cookie: String) {
    getPrefs(context)[USER_COOKIE] = cookie
}

fun getCookie(context: Context): String? {
    return getPrefs(context)[USER_COOKIE]
}

fun setUserId(context: Context, id: Int) {
    getPrefs(context)[USER_ID] = id
}

/**
 * Returns -1, not null, when no id has been stored, because get falls back to -1 for Int.
 */
fun getUserId(context: Context): Int? {
    return getPrefs(context)[USER_ID]
}

fun setVisitedNotis(context: Context, notifications: String) {
    getPrefs(context)[VISITED_NOTIFICATIONS] = notifications
}

fun getVisitedNotis(context: Context): String? {
    return getPrefs(context)[VISITED_NOTIFICATIONS]
}

fun setEventProfileStatus(context: Context, status: String) {
    getPrefs(context)[EVENT_PROFILE_STATUS] = status
}

fun getEventProfileStatus(context: Context): String? {
    return getPrefs(context)[EVENT_PROFILE_STATUS]
}

fun setIdentifier(context: Context, identifier: String) {
    getPrefs(context)[LAST_IDENTIFIER] = identifier
}

fun getIdentifier(context: Context): String? {
    return getPrefs(context)[LAST_IDENTIFIER]
}
