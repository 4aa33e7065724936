/*
 * Serialises the playlist to JSON with Gson and keeps it and the current index as two entries of
 * one private SharedPreferences file. Any screen or service that builds a StorageUtil reads what
 * another one stored.
 */
package com.evmeza.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist and index that a screen hands to its player service, kept in SharedPreferences.
 * Every screen and service uses this one store, so they share the index.
 */
public class StorageUtil {

    public final String STORAGE = "com.evmeza.musicplayer.STORAGE";
    public SharedPreferences preferences;

    public StorageUtil(Context context) {
        preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    public void storeAudio(List<?> arrayList) {
        preferences.edit().putString("audioArrayList", new Gson().toJson(arrayList)).apply();
    }

    public ArrayList<Audio> loadAudio() {
        String json = preferences.getString("audioArrayList", null);
        // Gives null when no playlist is stored. Entries are rebuilt as Audio objects, which is
        // why Audio compares by path.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Audio>>() {}.getType());
    }

    public void storeAudioIndex(int index) {
        preferences.edit().putInt("audioIndex", index).apply();
    }

    /**
     * -1 when no index is stored.
     */
    public int loadAudioIndex() {
        return preferences.getInt("audioIndex", -1);
    }

    public void clearCachedAudioPlaylist() {
        // Clears the whole file, the index too, so loadAudioIndex then gives -1.
        preferences.edit().clear().apply();
    }
}
