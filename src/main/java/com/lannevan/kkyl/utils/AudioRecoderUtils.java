/*
 * Records from the microphone into one AMR-NB file and reports progress through a listener.
 * startRecord sets up and starts a MediaRecorder, calls recoderStart and begins polling the sound
 * level on the main thread every 100 ms. stopRecord stops the polling, finishes the file and hands
 * its path to recoderComplete. A non-null mediaRecorder marks a recording in progress, so a second
 * start is ignored.
 */
package com.lannevan.kkyl.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records the microphone into an AMR file and reports start, sound level and the finished file.
 */
public class AudioRecoderUtils {
    private static final long UPDATE_TIME = 100;
    /**
     * The largest value getMaxAmplitude can return, used to scale levels to 0..100.
     */
    private static final int MAX_AMPLITUDE = 32767;

    private final File file;
    private MediaRecorder mediaRecorder;
    private UpdateListener updateListener;
    /**
     * Bound to the main looper, so level updates reach the listener on the main thread no matter
     * which thread starts recording.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable updateLevel = new Runnable() {
        @Override
        public void run() {
            // Ends the polling loop once the recorder has been released.
            if (mediaRecorder == null) return;
            if (updateListener != null) {
                // getMaxAmplitude gives the peak since its previous call, so each update covers
                // roughly the last 100 ms. A peak of 16384 gives 100 * 16384 / 32767, about 50.0.
                updateListener.recoderUpdate(100.0 * mediaRecorder.getMaxAmplitude() / MAX_AMPLITUDE);
            }
            handler.postDelayed(this, UPDATE_TIME);
        }
    };

    public AudioRecoderUtils(File file) {
        this.file = file;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void startRecord() {
        if (mediaRecorder != null) return;
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then output format, then encoder and file,
            // then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released and cleared, and the listener is not called.
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        if (updateListener != null) {
            updateListener.recoderStart();
        }
        handler.postDelayed(updateLevel, UPDATE_TIME);
    }

    /**
     * Does nothing when no recording runs; otherwise finishes the file and reports its path,
     * unless the recorder fails to stop.
     */
    public void stopRecord() {
        if (mediaRecorder == null) return;
        // Polling is removed before stop so it never reads a stopped recorder.
        handler.removeCallbacks(updateLevel);
        try {
            // stop throws when no valid audio was captured, for example after a very short
            // recording; in that case the file is not reported.
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (updateListener != null) {
            updateListener.recoderComplete(file.getAbsolutePath());
        }
    }

    public interface UpdateListener {
        void recoderStart();

        /**
         * @param level sound level from 0 to 100
         */
        void recoderUpdate(double level);

        void recoderComplete(String filePath);
    }
}
