package com.draverix.eventapp.view.activity

/**
 * Type codes start at 3 and each value is distinct.
 */
const val TYPE_NUMBER = 3

const val TYPE_TEXT = 4

const val TYPE_CONFIRM = 5

const val TYPE_NUMBER_2 = 6
