/*
 * Plays the device's default ringtone through one shared MediaPlayer. After one playback duration
 * it stops the player and prepares it again, so the next play() can start.
 */
package com.pelrerel.glasses.phone.common;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.utils.MainHandler;

public class RingtonePlayer {
    public static RingtonePlayer instance;
    public MediaPlayer mediaPlayer;

    public Runnable resetRunnable;


    public RingtonePlayer() {
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // MediaPlayer.create returns a prepared player, or null on failure; with null, play() does
        // nothing.
        mediaPlayer = MediaPlayer.create(App.context, ringtoneUri);
        resetRunnable = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    try {
                        // After stop(), a MediaPlayer must be prepared again before start() can be
                        // called.
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    public static synchronized RingtonePlayer getInstance() {
        if (instance == null) {
            instance = new RingtonePlayer();
        }
        return instance;
    }

    public void play() {
        // A call while the ringtone is playing is ignored. If the clip has already ended when the
        // delayed runnable fires, the runnable does nothing, and a later start() replays from the
        // completed state.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            int duration = mediaPlayer.getDuration();
            // The delay equals the clip length in milliseconds, for example 30000 for a 30-second
            // ringtone.
            MainHandler.get().postDelayed(resetRunnable, duration);
        }
    }

}
