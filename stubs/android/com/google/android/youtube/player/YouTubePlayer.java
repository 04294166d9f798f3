// Stand-in for the YouTube Android Player API (not served; the real player runs inside the YouTube
// app): a loaded video stays at its start time; nothing plays.
package com.google.android.youtube.player;

public final class YouTubePlayer {

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    private int timeMillis;

    YouTubePlayer() {
    }

    public void loadVideo(String videoId, int timeMillis) {
        this.timeMillis = timeMillis;
    }

    public int getCurrentTimeMillis() {
        return timeMillis;
    }
}
