/*
 * Sets up the start screen: each of the four rows opens its own list screen, and the two switches
 * restore their saved values and write every change back to shared preferences. onCreate asks for
 * any missing permissions before anything else is wired up. The static fields are shared with the
 * player services and the list screens. App4life_MediaPlayerService1.buildNotification reads the
 * lock-screen flag again from the same preference file, so a change here takes effect at that
 * service's next notification.
 */
package com.evmeza.musicplayer;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

/**
 * Main screen: opens the four song lists and holds the night-mode and lock-screen switches. Its
 * statics carry the playing source and the settings between the screens and the services.
 */
public class App4life_MainActivity2 extends AppCompatActivity {

    /**
     * Sprf holds the "nightswitchInfo" file and sharedPreferences holds the "lockinfo" file, and
     * both are set in onCreate. App4life_MediaPlayerService1.buildNotification assigns
     * sharedPreferences and lockon again itself, so it does not depend on this screen having been
     * created.
     */
    public static SharedPreferences Sprf, sharedPreferences;
    /**
     * These are in-memory copies of the stored flags. They are false when nothing has been stored
     * yet, and the switch listeners keep them equal to the stored values.
     */
    public static boolean nightmodeon, lockon;
    /**
     * The list that played last: "allsongs", "favouritesong" and the others that the screens set.
     */
    public static String statusstring, songstatus;
    /**
     * How the album, favourites and recent services load their next song. The services call
     * equals on them, so they start out empty, not null.
     */
    public static String Nextaudio = "", Nextaudio2 = "", Nextaudio3 = "";
    public static String Allalbum;
    /**
     * The copy of a file opened from another app.
     */
    public static File tempFile;

    public LinearLayout allSongs, albums, favourites, recentSongs;
    public CompoundButton nightSwitch, lockSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app4life_main_activity2);

        allSongs = findViewById(R.id.allsongs);
        albums = findViewById(R.id.albums);
        favourites = findViewById(R.id.favourites);
        recentSongs = findViewById(R.id.recentsongs);
        nightSwitch = findViewById(R.id.nightswitch);
        lockSwitch = findViewById(R.id.lockswitch);

        // The request is asynchronous and does not block, so the listeners below are set up
        // whether or not the user grants anything.
        checkAndRequestPermissions();

        // Every row starts its screen with this activity as context, so the list screens open on
        // top of this one and going back returns here.
        allSongs.setOnClickListener(v -> startActivity(new Intent(this, App4life_AudioPlayerDisplay.class)));
        albums.setOnClickListener(v -> startActivity(new Intent(this, App4life_All_Folder_Activity.class)));
        favourites.setOnClickListener(v -> startActivity(new Intent(this, App4life_Favlist.class)));
        recentSongs.setOnClickListener(v -> startActivity(new Intent(this, App4life_Recent_Songs.class)));

        // The lists' rows read "nightslryBool" from "nightswitchInfo" to paint their text white.
        Sprf = getSharedPreferences("nightswitchInfo", MODE_PRIVATE);
        nightmodeon = Sprf.getBoolean("nightslryBool", false);
        // The saved value is set before the listener is attached, so restoring it neither writes
        // the preference back nor calls setDefaultNightMode.
        nightSwitch.setChecked(nightmodeon);
        nightSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            nightmodeon = isChecked;
            Sprf.edit().putBoolean("nightslryBool", isChecked).apply();
            Log.d("nightmode", "onCheckedChanged: " + isChecked);
            // setDefaultNightMode applies to the whole app through AppCompat, so screens already
            // open can be recreated in the new mode.
            AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });

        // The player services read "screeninfo" from "lockinfo" to show their notification on
        // the lock screen.
        sharedPreferences = getSharedPreferences("lockinfo", MODE_PRIVATE);
        lockon = sharedPreferences.getBoolean("screeninfo", false);
        // As with the night switch, the stored value is restored before the listener exists, so
        // restoring it fires no write.
        lockSwitch.setChecked(lockon);
        lockSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            lockon = isChecked;
            sharedPreferences.edit().putBoolean("screeninfo", isChecked).apply();
            Log.d("lockscreen", "onCheckedChanged: " + isChecked);
        });
    }

    /**
     * Asks at once for every permission the lists, the services and the cutter (which writes its
     * files on external storage) need that is not granted yet.
     */
    private void checkAndRequestPermissions() {
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}) {
            // Only permissions not yet granted are collected; if all three are granted, the list
            // stays empty.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        // An empty list skips the request, so a user who has granted everything never sees a
        // dialog.
        if (!listPermissionsNeeded.isEmpty()) {
            // All missing permissions go in one request, and the answer comes back tagged with
            // Constants.REQUEST_ID_MULTIPLE_PERMISSIONS.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), Constants.REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }
}
