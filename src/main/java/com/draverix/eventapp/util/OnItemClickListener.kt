/*
 * Callback that reports a clicked item along with its list position.
 */
package com.draverix.eventapp.util

interface OnItemClickListener<T> {
    fun onItemClick(position: Int, item: T)
}
