/*
 * Robolectric tests of the ringtone cutter, reached from the full player's cut button. setUp adds
 * a 4 s song of 417-byte frames and writes a distinct byte into each frame, so a cut can be
 * checked byte for byte. It then opens All songs and plays the first row. cutAndSave enters a 1 s
 * to 3 s cut as a ringtone and saves it, which leaves the editor's dialog open. press then clicks
 * one of the dialog's buttons. The tests check the saved file and its media store row, and whether
 * the default ringtone changes for each choice and WRITE_SETTINGS state.
 */
package com.evmeza.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

/** The cutter, opened from the full player's cut button, on a 4 s song of 153 frames. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneCutterTest {
    /**
     * The song's bytes after marking; the expected ringtone is a slice of them.
     */
    private byte[] source;
    private App4life_AudioPlayerDisplay player;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        String path = AppHost.addSong("Hits", 1, "Bravo", "Ann", 4000);
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            // file.length() / 417 gives the whole frames, 153 here; a leftover shorter than one
            // frame is left unmarked.
            for (int i = 0; i < file.length() / 417; i++) {
                file.seek(i * 417L + 100);
                // write(int) keeps only the low byte, so frame i gets byte i; with 153 frames,
                // every value stays below 256 and distinct.
                file.write(i); // tells the frames apart
            }
        }
        // Read after the marking, so the expected slice carries the marks too.
        source = Files.readAllBytes(new File(path).toPath());
        App4life_MainActivity2 main = AppHost.startApp();
        main.allSongs.performClick();
        player = AppHost.open(main, App4life_AudioPlayerDisplay.class);
        AppHost.row(player.recyclerView, 0).performClick();
        AppHost.runService(App4life_MediaPlayerService.class);
    }

    /** Cut button, 1 s to 3 s as a ringtone named name, Save: the editor, its dialog open. */
    private RingdroidEditActivity cutAndSave(String name) {
        player.findViewById(R.id.cut).performClick();
        RingdroidEditActivity editor = AppHost.open(player, RingdroidEditActivity.class);
        ((EditText) editor.findViewById(R.id.cut_start)).setText("1");
        ((EditText) editor.findViewById(R.id.cut_end)).setText("3");
        ((EditText) editor.findViewById(R.id.cut_name)).setText(name);
        // The ringtone type puts the file under Ringtones and sets the ringtone flag on its media
        // store row.
        editor.findViewById(R.id.cut_type_ringtone).performClick();
        editor.findViewById(R.id.cut_save).performClick();
        return editor;
    }

    private static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        AppHost.idle(10);
    }

    @Test
    public void cutsTheFramesFromOneToThreeSecondsIntoARingtone() throws Exception {
        cutAndSave("Bravo one");
        File ringtone = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "Bravo one.mp3");
        // Frames 39 to 114 start in [1 s, 3 s): 76 frames of 26.1 ms, 1.985 s.
        assertArrayEquals(Arrays.copyOfRange(source, 39 * 417, 115 * 417), Files.readAllBytes(ringtone.toPath()));
        // The cutter must also register the file in the media store; the row is found by its path
        // in _data.
        try (Cursor row = AppHost.app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.DURATION},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{ringtone.getAbsolutePath()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
            // 76 frames of about 26.1 ms each give 1985 ms.
            assertEquals(1985, row.getInt(1));
        }
    }

    @Test
    public void theDialogMakesItTheDefaultRingtoneOnlyWhenAskedAndAllowed() {
        Application app = AppHost.app();
        // As on a device, writing settings is up to the WRITE_SETTINGS grant (Robolectric's app ops allow it).
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // With the app op at MODE_DEFAULT and no WRITE_SETTINGS permission, the app is not allowed
        // to write settings.
        RingdroidEditActivity editor = cutAndSave("Bravo one");
        press(R.id.button_make_default);
        // The default stays unset; the editor instead starts the system's write-settings screen
        // and closes.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(editor).getNextStartedActivity().getAction());
        assertTrue(editor.isFinishing());
        // The player is still playing through the cut, since its pause button is the one that
        // shows.
        assertEquals(View.VISIBLE, App4life_AudioPlayerDisplay.pause.getVisibility());

        // Under MODE_DEFAULT the permission decides, so from here on writing settings is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        editor = cutAndSave("Bravo two");
        // Do nothing must leave the default unset even though writing is now allowed.
        press(R.id.button_do_nothing);
        assertTrue(editor.isFinishing());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        editor = cutAndSave("Bravo three");
        // Only this third save, both asked for and allowed, sets the default; its URI leads to the
        // media store row of the file just cut.
        press(R.id.button_make_default);
        assertTrue(editor.isFinishing());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        try (Cursor row = app.getContentResolver().query(ringtone, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertTrue(row.getString(0).endsWith("/Ringtones/Bravo three.mp3"));
        }
    }
}
