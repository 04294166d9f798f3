// Stand-in for the YouTube Android Player API (not served; its player runs inside the YouTube app):
// the Activity that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
