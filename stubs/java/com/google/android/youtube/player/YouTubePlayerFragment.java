/*
 * Stand-in for the YouTube Android Player API (a jar no registry serves): a framework Fragment that
 * plays nothing. initialize() answers on the main thread with a player that, for loadVideo(id),
 * reports loading, loaded(id) and started, then ended after DURATION_MS of play (pause stops the
 * clock; an empty id reports NOT_PLAYABLE). The current id and state are shown as text.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    /** How long a video "plays" before it ends. */
    public static final long DURATION_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView status;
    private StandInPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        status = new TextView(getActivity());
        status.setBackgroundColor(Color.BLACK);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        return status;
    }

    /**
     * The developer key is ignored here, and initialization always succeeds with wasRestored
     * false; the real fragment can report a failure instead, such as SERVICE_MISSING when the
     * YouTube service is absent.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player == null) {
                    player = new StandInPlayer();
                }
                listener.onInitializationSuccess(YouTubePlayerFragment.this, player, false);
            }
        });
    }

    private void show(String text) {
        if (status != null) {
            status.setText(text);
        }
    }

    private final class StandInPlayer implements YouTubePlayer {
        private PlayerStateChangeListener listener;
        private String videoId;
        private boolean loaded;
        private boolean playing;
        private long playStarted;
        private long played;
        private final Runnable end = new Runnable() {
            @Override
            public void run() {
                playing = false;
                show(videoId + ": ended");
                if (listener != null) {
                    listener.onVideoEnded();
                }
            }
        };

        /**
         * This and the three setters after it do nothing in this stub, whereas the real player
         * switches to fullscreen and changes its style and fullscreen controls.
         */
        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadVideo(final String id) {
            handler.removeCallbacksAndMessages(null);
            videoId = id;
            played = 0;
            loaded = false;
            playing = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onLoading();
                    if (id == null || id.trim().length() == 0) {
                        show("not playable");
                        listener.onError(ErrorReason.NOT_PLAYABLE);
                        return;
                    }
                    loaded = true;
                    listener.onLoaded(id);
                    start();
                }
            });
        }

        private void start() {
            playing = true;
            playStarted = SystemClock.uptimeMillis();
            show(videoId + ": playing");
            if (listener != null) {
                listener.onVideoStarted();
            }
            handler.postDelayed(end, DURATION_MS - played);
        }

        @Override
        public void play() {
            if (loaded && !playing && played < DURATION_MS) {
                start();
            }
        }

        @Override
        public void pause() {
            if (playing) {
                handler.removeCallbacks(end);
                played += SystemClock.uptimeMillis() - playStarted;
                playing = false;
                show(videoId + ": paused");
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            listener = null;
            playing = false;
        }
    }
}
