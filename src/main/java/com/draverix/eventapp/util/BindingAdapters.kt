/*
 * Data-binding adapters that map layout attributes to view behavior: visibility, short 200 ms
 * fade, size, padding and tint animations, Glide image loading, and WebView content. Each runs
 * when its bound value changes. The image and WebView adapters ignore null or blank input and
 * leave the view's current content in place.
 */
package com.draverix.eventapp.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import com.draverix.eventapp.R
import com.draverix.eventapp.view.activity.MainActivity
import com.bumptech.glide.Glide

@BindingAdapter("visible")
fun View.setVisible(v:Boolean){
    visibility = if(v) View.VISIBLE else View.GONE
}

@BindingAdapter("fadingText")
fun TextView.setFadingText(text:String?){
    // Repeating once in REVERSE fades out over 200 ms and back in over 200 ms; the text is swapped
    // at the repeat, when the view is fully transparent.
    val fadeOut = AlphaAnimation(1f, 0f).apply {
        duration = 200
        repeatCount = 1
        repeatMode = Animation.REVERSE
    }
    fadeOut.setAnimationListener(onRepeat = { setText(text) })
    startAnimation(fadeOut)
}

@BindingAdapter("fadeTo")
fun View.fadeTo(alpha:Float){
    this.animate()
        .alpha(alpha)
        .setDuration(200L)
        .start()
}

@BindingAdapter("loadCrop")
fun ImageView.loadCrop(url:String?){
    if(!url.isNullOrBlank())
        Glide.with(this).load(url).centerCrop().into(this)
}

@BindingAdapter("loadInside")
fun ImageView.loadInside(url:String?){
    if(!url.isNullOrBlank())
        Glide.with(this).load(url).centerInside().into(this)
}

@BindingAdapter("loadHtml")
fun WebView.loadHtml(html:String?){
    if(!html.isNullOrBlank()) {
        settings.javaScriptEnabled = true
        loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null)
    }
}

@BindingAdapter("loadUrl")
fun WebView.loadUrl(url:String?){
    if(!url.isNullOrBlank()) {
        Thread.sleep(500L)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls =false

        // Links stay inside this WebView. A link ending in .pdf is sent through the Google Docs
        // viewer unless it already goes there, and zoom is switched on after any such navigation.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading (view: WebView, s:String): Boolean{
                view.loadUrl(if(s.endsWith(".pdf") && !s.startsWith("https://docs.google.com/viewer?embedded=true&url=")) "https://docs.google.com/viewer?embedded=true&url=$s" else s)
                settings.setSupportZoom(true)
                settings.builtInZoomControls =true
                return true
            }
            override fun onPageFinished(view: WebView, s: String){
                // Any failure here, such as a context that is not MainActivity, is swallowed so
                // page loading goes on.
                try {
                (context as MainActivity).findViewById<ProgressBar>(R.id.Progress).visibility = View.GONE
                } catch (e: Exception) {}
                // Reload a PDF when the viewer returned an almost empty page
                view.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();") {
                    if (s.endsWith(".pdf") && it.length < 75)
                        view.loadUrl(s)
                }
                super.onPageFinished(view, s)
            }
        }
        var pageUrl = if(url.startsWith("http")) url else "http://$url"
        if (pageUrl.endsWith(".pdf")) {
            pageUrl = "https://docs.google.com/viewer?embedded=true&url=$pageUrl"
            settings.setSupportZoom(true)
            settings.builtInZoomControls =true
        }
        // Clearing the cache, disk files included, makes each load fetch the page anew.
        clearCache(true)
        loadUrl(pageUrl)
    }
}

@BindingAdapter("backgroundColor")
fun View.setBackgroundColorBinding(color:Int){
    this.setBackgroundColor(color)
}

@BindingAdapter("backgroundTint")
fun View.setBackgroundTintBinding(color:Int){
    // MULTIPLY scales each color channel of the drawable, so a white background takes exactly the
    // given color while darker areas stay darker.
    background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
}

@BindingAdapter("tint")
fun ImageView.setTint(color:Int) {
    // Only below API 21 is the drawable tinted; on newer versions this adapter leaves the image
    // untouched.
    if(Build.VERSION.SDK_INT < 21) {
        DrawableCompat.setTint(
                DrawableCompat.wrap(drawable),
                color
        )
    }
}

@BindingAdapter("animateHeight")
fun View.animateHeight(h:Int?){
    if(h != null) {
        // Starts from the stored layout height, so a view at 100 px bound to 300 passes through
        // the heights in between over 200 ms.
        val height = ValueAnimator.ofInt(layoutParams.height, h)
        height.addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            // The new height shows only once the view is laid out again.
            requestLayout()
        }
        height.duration = 200L
        height.start()
    }
}

@BindingAdapter("animatePadding")
fun View.animatePadding(p:Int?){
    if(p != null) {
        // Only paddingTop is read as the start, and every side gets the same value; from a top
        // padding of 8 to 16, all four sides step from 8 to 16.
        val padding = ValueAnimator.ofInt(paddingTop, p)
        padding.addUpdateListener {
            val p = it.animatedValue as Int
            setPadding(p, p, p, p)
        }
        padding.duration = 200L
        padding.start()
    }
}

@BindingAdapter("animateTint")
fun ImageView.animateTint(c:Int?){
    if(c != null) {
        // The animator times the swap: the new tint is set on the single repeat, 200 ms in, and
        // the reverse pass runs another 200 ms.
        val animation = ValueAnimator.ofFloat(1f, 0f)
        animation.repeatCount = 1
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                ImageViewCompat.setImageTintList(this@animateTint, ColorStateList.valueOf(c))
            }
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })
        animation.repeatMode = ValueAnimator.REVERSE
        animation.duration = 200L
        animation.start()
    }
}
