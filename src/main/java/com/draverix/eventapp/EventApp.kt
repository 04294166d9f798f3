/*
 * Application subclass that runs Injector.init at startup and installs MultiDex once the base
 * context attaches. It also forwards low-memory, trim-memory and configuration-change callbacks to
 * the Glide singleton so its caches respond, calling super first each time.
 */
package com.draverix.eventapp

import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.draverix.eventapp.model.service.Injector
import com.bumptech.glide.Glide

class EventApp : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        Injector.init(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this)
                .onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this)
                .trimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Glide.get(this)
                .onConfigurationChanged(newConfig)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so this install happens before Injector.init.
        MultiDex.install(this)
    }
}
