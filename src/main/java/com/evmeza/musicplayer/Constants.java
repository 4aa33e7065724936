/*
 * Collects shared constants: three distinct permission request codes and four string keys.
 */
package com.evmeza.musicplayer;

public class Constants {
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 45;

    public static final int REQUEST_ID_RECORD_AUDIO_PERMISSION = 46;

    public static final int REQUEST_ID_READ_CONTACTS_PERMISSION = 47;

    public static final String IS_MUSIC = "IS_MUSIC";
    public static final String IS_RINGTONE = "IS_RINGTONE";
    public static final String IS_NOTIFICATION = "IS_NOTIFICATION";
    public static final String IS_ALARM = "IS_ALARM";
    /**
     * Unlike the other keys, FILE_NAME is not final, so any code can reassign it at runtime.
     */
    public static String FILE_NAME = "FILE_NAME";
}
