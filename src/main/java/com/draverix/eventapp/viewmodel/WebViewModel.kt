/*
 * Carries a nullable HTML string along with the BaseViewModel context and adds no behavior.
 */
package com.draverix.eventapp.viewmodel

import android.content.Context
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class WebViewModel(context: Context, val html: String?) : BaseViewModel(context)
