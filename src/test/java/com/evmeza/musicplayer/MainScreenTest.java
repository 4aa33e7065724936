/*
 * Robolectric tests of the launcher screen, App4life_MainActivity2. Before each test, setUp calls
 * AppHost.reset, adds three songs and starts the app into main. Each test clicks the screen's
 * entries or flips its switches, then checks the result somewhere else: the screen that opens, the
 * permission request a fresh launch makes, the app-wide night mode and row colour, or the
 * lock-screen visibility of the player's notification. Night mode and notifications are global
 * state, so the tests read them through AppCompatDelegate and Robolectric's shadows rather than
 * through main.
 */
package com.evmeza.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private App4life_MainActivity2 main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.addThreeSongs();
        main = AppHost.startApp();
    }

    @Test
    public void eachEntryOpensItsList() {
        main.findViewById(R.id.allsongs).performClick();
        // The songs screen's adapter must hold exactly the three songs from setUp; the other three
        // entries are only checked for opening their screen.
        assertEquals(3, AppHost.open(main, App4life_AudioPlayerDisplay.class).songsAdapter.getItemCount());
        main.findViewById(R.id.albums).performClick();
        AppHost.open(main, App4life_All_Folder_Activity.class);
        main.findViewById(R.id.favourites).performClick();
        AppHost.open(main, App4life_Favlist.class);
        main.findViewById(R.id.recentsongs).performClick();
        AppHost.open(main, App4life_Recent_Songs.class);
    }

    @Test
    public void asksOnlyForThePermissionsItLacks() {
        // The app from setUp requested nothing, so the request checked below can only come from
        // the second launch, made after the denial.
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Only these two are denied, so a fresh launch must ask for exactly these two, in this
        // order, and for nothing it already holds.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // A new activity is built because the setUp instance has already started and never sees
        // the denial.
        ShadowActivity.PermissionsRequest request = shadowOf(Robolectric.buildActivity(App4life_MainActivity2.class).setup().get())
                .getLastRequestedPermission();
        assertEquals(Constants.REQUEST_ID_MULTIPLE_PERMISSIONS, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                request.requestedPermissions);
    }

    @Test
    public void nightModeSwitchPaintsTheRowsWhite() {
        // The device follows the app into night mode, as Android recreates a screen for it.
        RuntimeEnvironment.setQualifiers("+night");
        // Checking the switch must change the app-wide default night mode, not just this screen's,
        // so that screens opened later follow it.
        main.nightSwitch.setChecked(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        main.findViewById(R.id.albums).performClick();
        Activity albums = AppHost.open(main, App4life_All_Folder_Activity.class);
        RecyclerView list = albums.findViewById(R.id.albumrecyclerview);
        TextView album = AppHost.row(list, 0).findViewById(R.id.album);
        // White album text is how the test tells that the night theme reached a screen opened
        // after the switch.
        assertEquals(Color.WHITE, album.getCurrentTextColor());

        // A fresh launch shows the switch checked, so the choice must outlive the first screen.
        assertTrue(Robolectric.buildActivity(App4life_MainActivity2.class).setup().get().nightSwitch.isChecked());
    }

    @Test
    public void lockSwitchDecidesWhetherThePlayerShowsOnTheLockScreen() {
        main.lockSwitch.setChecked(true);
        main.findViewById(R.id.allsongs).performClick();
        App4life_AudioPlayerDisplay songs = AppHost.open(main, App4life_AudioPlayerDisplay.class);
        RecyclerView list = songs.findViewById(R.id.recyclerview);
        AppHost.row(list, 0).performClick();
        App4life_MediaPlayerService service = AppHost.runService(App4life_MediaPlayerService.class);
        // With the lock switch on, the notification read under id 1 must be fully visible on the
        // lock screen.
        assertEquals(Notification.VISIBILITY_PUBLIC, notification(1).visibility);

        main.lockSwitch.setChecked(false);
        // Unchecking alone is not checked; the pause press makes the service post its notification
        // again, and that new post must be secret.
        AppHost.pressNotification(service, service.ACTION_PAUSE);
        assertEquals(Notification.VISIBILITY_SECRET, notification(1).visibility);
    }

    /**
     * Reads back, through Robolectric's shadow NotificationManager, the notification last posted
     * under id.
     */
    private static Notification notification(int id) {
        return shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }
}
