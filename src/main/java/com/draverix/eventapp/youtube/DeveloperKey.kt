package com.draverix.eventapp.youtube

/**
 * Static container class for holding a reference to your YouTube Developer Key.
 */
object DeveloperKey {

    /**
     * Compile-time constant, so callers get this value inlined at build time.
     */
    const val DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY" //PASTE YOUR YouTube DEVELOPER KEY HERE!
}
