/*
 * Hands each prepared MediaPlayer straight to SoundPlayer.onPlayerPrepared and keeps no state of
 * its own.
 */
package com.syvinor.shake.internal;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        SoundPlayer.onPlayerPrepared(mediaPlayer);
    }
}
