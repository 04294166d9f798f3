// Stand-in for the YouTube Android Player API (not served; thumbnails come from YouTube): setVideo
// shows a plain grey thumbnail and reports it loaded on the main thread; an empty video id fails; a
// released loader refuses to load.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class YouTubeThumbnailLoader {

    public enum ErrorReason {
        NOT_FOUND
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;
    private boolean released;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void setVideo(String videoId) {
        if (released) throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(videoId)) {
                if (listener != null) listener.onThumbnailError(view, ErrorReason.NOT_FOUND);
                return;
            }
            view.setImageDrawable(new ColorDrawable(Color.DKGRAY));
            if (listener != null) listener.onThumbnailLoaded(view, videoId);
        });
    }

    /** A released loader loads nothing more. */
    public void release() {
        released = true;
    }
}
