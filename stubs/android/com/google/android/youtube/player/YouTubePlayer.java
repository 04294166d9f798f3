// Stand-in for the YouTube Android Player API (not served; the real player runs inside the YouTube
// app): records the video loaded and its start time; nothing plays.
package com.google.android.youtube.player;

public final class YouTubePlayer {

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    private String videoId;
    private int timeMillis;

    YouTubePlayer() {
    }

    public void loadVideo(String videoId, int timeMillis) {
        this.videoId = videoId;
        this.timeMillis = timeMillis;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getCurrentTimeMillis() {
        return timeMillis;
    }
}
