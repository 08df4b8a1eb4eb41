/*
 * Keeps one MediaPlayer at a time behind a lazily created singleton. startPlay first stops
 * whatever is current, then builds a fresh player, makes it the current one and prepares it
 * asynchronously. Its listeners act only while their player is still the current one: prepared
 * starts playback and reports onStart, completion or error ends it. Every end path goes through
 * finish, which releases and clears the player and then passes onCompleted to the callback.
 * Because finish clears the callback before calling it, each callback hears onCompleted at most
 * once.
 */
package com.lannevan.kkyl.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One shared player for voice messages. The callback hears when playback really starts and when
 * it ends: finished (true), failed or stopped (false).
 */
public class MediaPlayerUtil {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MediaPlayerUtil instance;
    /**
     * Non-null from the moment startPlay assigns it until finish releases it. The listeners
     * compare the player they receive against this field.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set by startPlay and cleared by finish just before it is called.
     */
    private Callback callback;

    /**
     * Synchronized so that two threads calling at the same time cannot each create their own
     * instance.
     */
    public static synchronized MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    /**
     * True while a clip is loading or playing.
     */
    public boolean isPlaying() {
        // Already true while the clip is still preparing, because the field is set before
        // prepareAsync. It is not the player's own isPlaying.
        return mediaPlayer != null;
    }

    /**
     * Stops any clip that plays, then loads the given address and plays it once it is ready.
     */
    public void startPlay(String url, Callback callback) throws IOException {
        // Runs before the callback is replaced, so the previous clip's callback still gets
        // onCompleted(false).
        stopPlay();
        this.callback = callback;
        final MediaPlayer player = new MediaPlayer();
        // Assigned before any listener can fire, so the identity checks below match this player.
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Ignores a prepared event from a player that has since been replaced by a newer
                // startPlay.
                if (mp != mediaPlayer) return;
                mp.start();
                if (MediaPlayerUtil.this.callback != null) {
                    MediaPlayerUtil.this.callback.onStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer) finish(true);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) finish(false);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener for this player.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Releases the player and tells the callback false before rethrowing, so both the
            // callback and the caller learn of the failure.
            finish(false);
            throw e;
        }
    }

    public void stopPlay() {
        if (mediaPlayer == null) return;
        try {
            // isPlaying can throw IllegalStateException in some player states; the catch logs it
            // and the clip is still finished below.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Reports false even when the player was stopped before it finished preparing.
        finish(false);
    }

    private void finish(boolean completed) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The callback is cleared before it is called, so a callback that starts a new clip from
        // onCompleted keeps its new callback. In that case the nested stopPlay finds no player and
        // returns.
        Callback done = callback;
        callback = null;
        if (done != null) {
            done.onCompleted(completed);
        }
    }

    public interface Callback {
        /**
         * Boxed Boolean; finish always passes a non-null value.
         */
        void onCompleted(Boolean completed);

        void onStart();
    }
}
