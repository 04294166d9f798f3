/*
 * Wraps one Image together with a context so a bound view can read it, and adds no behaviour of
 * its own.
 */
package com.draverix.eventapp.viewmodel.gallery

import android.content.Context

import com.draverix.eventapp.model.data.Image
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class ImageFullscreenItemViewModel(context: Context, val image: Image) : BaseViewModel(context)
