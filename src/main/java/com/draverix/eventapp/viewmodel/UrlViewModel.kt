/*
 * Carries a nullable URL along with the BaseViewModel context and adds no behavior.
 */
package com.draverix.eventapp.viewmodel

import android.content.Context
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class UrlViewModel(context: Context, val url: String?) : BaseViewModel(context)
