// Stand-in for the YouTube Android Player API (not served): why initialize failed.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
