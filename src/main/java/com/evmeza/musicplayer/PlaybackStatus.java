/*
 * Lists the two playback states an enum value can take: playing or paused.
 */
package com.evmeza.musicplayer;

public enum PlaybackStatus {
    PLAYING,
    PAUSED
}
