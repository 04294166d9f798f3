/*
 * Lists app themes, each given a color resource id that is not kept as a property.
 */
package com.draverix.eventapp.model.data

import com.draverix.eventapp.R

enum class AppTheme(color: Int) {
    DEFAULT(R.color.colorPrimary)
}
