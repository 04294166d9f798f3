/*
 * Answer values for confirm questions, stored and compared as plain strings.
 */
package com.draverix.eventapp.view.activity

enum class EventStatus(val value: String) {
    REJECT("REJECT"),
    MAYBE("MAYBE"),
    ACCEPT("ACCEPT");

}
