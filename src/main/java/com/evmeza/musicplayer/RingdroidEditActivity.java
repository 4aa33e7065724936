/*
 * Cuts an MP3 to a user-chosen time range, files it in the public folder for its chosen type,
 * registers it in the media store, then acts on the choice the after-save dialog sends back.
 * onCreate reads the source path from whichever intent extra is set and records it in the matching
 * static. The save button runs onSave, which calls cutMp3, inserts the row and shows the dialog
 * with a message bound to mHandler. That handler routes the chosen button to makeDefault,
 * chooseContact or finish; the contact path may go through the permission request and the contact
 * picker before the activity ends.
 */
package com.evmeza.musicplayer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's cutter. It is opened by the cut buttons of the player screens with the song's path in
 * one extra, lets the user keep a part of an MP3 (start and end in seconds), name it and give it a
 * type (music, alarm, notification or ringtone), writes that part to the folder for its type, adds
 * it to the media store and then shows {@link AfterSaveActionDialog}.
 */
public class RingdroidEditActivity extends Activity {
    private static final String TAG = "ringdroidedit";

    /**
     * The path the editor was opened with, kept in the static that matches the screen it came
     * from. Only one of these five is set at a time; AfterSaveActionDialog reads them in this order
     * to know which screen's controls to show again.
     */
    public static String mfavouritefilename;
    public static String mFilename;
    public static String managerFilename;
    public static String Album_path;
    public static String managerrecentsong;

    /** Set by App4life_MediaPlayerService when it plays a file opened from another app. */
    public static String ringtune;
    public static String load;

    private static final int REQUEST_PICK_CONTACT = 101;

    private String mSourcePath;
    private EditText mStartEdit;
    private EditText mEndEdit;
    private EditText mNameEdit;
    private RadioGroup mTypeGroup;

    /** What the last save produced: its media store uri and its type (Constants.IS_*). */
    private Uri mNewUri;
    private String mNewKind;

    /**
     * Runs on the main thread, so the dialog's reply reaches onAfterSaveAction on the UI thread;
     * arg1 of the message is taken as the id of the pressed button.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onAfterSaveAction(msg.arg1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringdroid_edit);

        readSourceFromIntent(getIntent());
        Log.d(TAG, "onCreate: source=" + mSourcePath + " ringtune=" + ringtune + " load=" + load);

        ((TextView) findViewById(R.id.cut_song_name)).setText(new File(mSourcePath).getName());
        mStartEdit = findViewById(R.id.cut_start);
        mEndEdit = findViewById(R.id.cut_end);
        mNameEdit = findViewById(R.id.cut_name);
        mTypeGroup = findViewById(R.id.cut_type);
        findViewById(R.id.cut_save).setOnClickListener(v -> onSave());
    }

    /**
     * Takes the song from whichever extra the calling screen used, sets the matching static to it
     * and clears the other four.
     */
    private void readSourceFromIntent(Intent intent) {
        // All five are cleared first, so a static left from an earlier opening cannot make
        // AfterSaveActionDialog pick the wrong screen.
        mfavouritefilename = null;
        mFilename = null;
        managerFilename = null;
        Album_path = null;
        managerrecentsong = null;
        String fav = intent.getStringExtra("favpath");
        String all = intent.getStringExtra("FILE_PATH");
        String manager = intent.getStringExtra("Managerpath");
        String album = intent.getStringExtra("Album_path");
        String recent = intent.getStringExtra("recentsong");
        // When several extras are present, the first in this order wins: favpath, FILE_PATH,
        // Managerpath, Album_path, recentsong. The favextra value is only logged.
        if (fav != null) {
            Log.d(TAG, "favextra: " + intent.getStringExtra("favextra"));
            mfavouritefilename = fav;
            mSourcePath = fav;
        } else if (all != null) {
            mFilename = all;
            mSourcePath = all;
        } else if (manager != null) {
            managerFilename = manager;
            mSourcePath = manager;
        } else if (album != null) {
            Album_path = album;
            mSourcePath = album;
        } else if (recent != null) {
            managerrecentsong = recent;
            mSourcePath = recent;
        }
    }

    private String selectedKind() {
        // getCheckedRadioButtonId gives -1 when nothing is checked, which falls through to
        // ringtone, as does any id not listed.
        int id = mTypeGroup.getCheckedRadioButtonId();
        if (id == R.id.cut_type_music) {
            return Constants.IS_MUSIC;
        } else if (id == R.id.cut_type_alarm) {
            return Constants.IS_ALARM;
        } else if (id == R.id.cut_type_notification) {
            return Constants.IS_NOTIFICATION;
        }
        return Constants.IS_RINGTONE;
    }

    /** The public folder for a type: Ringtones, Notifications, Alarms or Music. */
    private static String folderForKind(String kind) {
        if (Constants.IS_RINGTONE.equals(kind)) {
            return Environment.DIRECTORY_RINGTONES;
        } else if (Constants.IS_NOTIFICATION.equals(kind)) {
            return Environment.DIRECTORY_NOTIFICATIONS;
        } else if (Constants.IS_ALARM.equals(kind)) {
            return Environment.DIRECTORY_ALARMS;
        }
        return Environment.DIRECTORY_MUSIC;
    }

    private void onSave() {
        String name = mNameEdit.getText().toString();
        String kind = selectedKind();
        // The file name is the typed name plus .mp3; for example, the name Intro saved as an alarm
        // becomes Alarms/Intro.mp3 under the public external storage root.
        File out = new File(Environment.getExternalStoragePublicDirectory(folderForKind(kind)), name + ".mp3");
        double seconds;
        try {
            // An empty or non-numeric start or end makes parseDouble throw. That, and any failed
            // cut, ends the save here with a toast, before any media store row exists.
            seconds = cutMp3(new File(mSourcePath), out, Double.parseDouble(mStartEdit.getText().toString()),
                    Double.parseDouble(mEndEdit.getText().toString()));
        } catch (IOException | NumberFormatException e) {
            Log.d(TAG, "cut failed", e);
            Toast.makeText(this, "Could not cut this song: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Log.d(TAG, "saved " + out + " (" + seconds + " s) as " + kind);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, out.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // The store takes milliseconds: a kept length of 12.0032 s becomes 12003.
        values.put(MediaStore.Audio.Media.DURATION, Math.round(seconds * 1000));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, Constants.IS_RINGTONE.equals(kind));
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Constants.IS_NOTIFICATION.equals(kind));
        values.put(MediaStore.Audio.Media.IS_ALARM, Constants.IS_ALARM.equals(kind));
        values.put(MediaStore.Audio.Media.IS_MUSIC, Constants.IS_MUSIC.equals(kind));
        // insert may give null. mNewUri and mNewKind are what makeDefault and the contact picker
        // later hand out.
        mNewUri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(out.getAbsolutePath()), values);
        mNewKind = kind;
        Log.d(TAG, "media store uri " + mNewUri);

        // The message is bound to mHandler, so the dialog's reply comes back through
        // handleMessage; the editor stays open until then.
        new AfterSaveActionDialog(this, Message.obtain(mHandler)).show();
    }

    // ---- after the save: AfterSaveActionDialog's choice; each one ends the editor ----

    private void onAfterSaveAction(int buttonId) {
        Log.d(TAG, "onAfterSaveAction: " + buttonId);
        if (buttonId == R.id.button_make_default) {
            makeDefault();
        } else if (buttonId == R.id.button_choose_contact) {
            chooseContact();
        } else {
            finish();
        }
    }

    private void makeDefault() {
        // Maps the saved kind to RingtoneManager's type. Music has no default sound, so it gets
        // -1.
        int type = Constants.IS_RINGTONE.equals(mNewKind) ? RingtoneManager.TYPE_RINGTONE
                : Constants.IS_NOTIFICATION.equals(mNewKind) ? RingtoneManager.TYPE_NOTIFICATION
                : Constants.IS_ALARM.equals(mNewKind) ? RingtoneManager.TYPE_ALARM : -1;
        if (type == -1) {
            Toast.makeText(this, "Only ringtones, notifications and alarms have a default", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            // The default sounds are system settings: the user allows the app on this screen.
            Toast.makeText(this, "Allow this app to change system settings, then save again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
        } else {
            // Points the system default of that type at the new media store row.
            RingtoneManager.setActualDefaultRingtoneUri(this, type, mNewUri);
            Toast.makeText(this, "Set as the default sound", Toast.LENGTH_SHORT).show();
        }
        // Reached on every branch, so the editor ends even when the user was sent to the settings
        // screen.
        finish();
    }

    private void chooseContact() {
        // Both contact permissions are checked because the picked contact is also written. Below
        // API 23 they are granted at install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                    Constants.REQUEST_ID_READ_CONTACTS_PERMISSION);
            // The picker is started again from onRequestPermissionsResult once the user answers.
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != Constants.REQUEST_ID_READ_CONTACTS_PERMISSION) {
            return;
        }
        // An empty result, as when the request is cancelled, counts as denied; otherwise every
        // entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            chooseContact();
        } else {
            Toast.makeText(this, "Contacts permission denied", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_CONTACT) {
            return;
        }
        // A cancelled pick, or a result without a contact uri, writes nothing but still ends the
        // editor.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ContentValues values = new ContentValues();
            // The contact's custom ringtone column takes the new file's media store uri as a
            // string.
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, mNewUri.toString());
            int rows = getContentResolver().update(data.getData(), values, null, null);
            Log.d(TAG, "custom ringtone on " + data.getData() + ": " + rows);
            Toast.makeText(this, "Ringtone given to the contact", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    // ---- MP3 cutting: whole MPEG audio Layer III frames, no decoding ----

    /** Largest Layer III frame (320 kbit/s at 32 kHz, or 160 kbit/s at 8 kHz, padded). */
    private static final int MAX_FRAME = 1441;

    /** kbit/s by the header's bitrate index: MPEG1 Layer III, then MPEG2 and 2.5 Layer III. */
    private static final int[][] BITRATES_KBPS = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
    };

    /** Indexed by the two version bits: 0 = MPEG2.5, 1 = reserved, 2 = MPEG2, 3 = MPEG1. */
    private static final int[][] SAMPLE_RATES = {
            {11025, 12000, 8000},
            null,
            {22050, 24000, 16000},
            {44100, 48000, 32000},
    };

    /**
     * Length in bytes of the Layer III frame starting with the 4-byte header h, or -1 if h is no
     * such header (sync, version, layer, bitrate and sample rate bits).
     */
    private static int frameLength(int h) {
        // The fields come from the big-endian header: bits 19-20 are the version, 12-15 the
        // bitrate index, 10-11 the sample rate index and bit 9 the padding.
        int version = (h >>> 19) & 3;
        int bitrateIndex = (h >>> 12) & 15;
        int rateIndex = (h >>> 10) & 3;
        // Rejects a header without the 11 sync bits, with the reserved version (whose SAMPLE_RATES
        // row is null), or whose layer bits are not Layer III. Bitrate index 15 and rate index 3
        // would run past their tables, and index 0 has no bitrate to size the frame with.
        if ((h & 0xFFE00000) != 0xFFE00000 || version == 1 || ((h >>> 17) & 3) != 1
                || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return -1;
        }
        int bitrate = BITRATES_KBPS[version == 3 ? 0 : 1][bitrateIndex] * 1000;
        // Worked example: MPEG1 at 128 kbit/s and 44100 Hz with no padding gives 144 * 128000 /
        // 44100 = 417 bytes by integer division, or 418 with the padding bit.
        return (version == 3 ? 144 : 72) * bitrate / SAMPLE_RATES[version][rateIndex] + ((h >>> 9) & 1);
    }

    private static int readFully(InputStream in, byte[] b, int len) throws IOException {
        int total = 0;
        // Loops because read may return fewer bytes than asked. It stops at end of stream (-1) or
        // on a 0 read, so a return below len means the stream ran out.
        for (int n; total < len && (n = in.read(b, total, len - total)) > 0; ) {
            total += n;
        }
        return total;
    }

    /**
     * Writes to out the whole MPEG audio frames of in (after its ID3v2 tag, if any) whose start
     * time falls inside [startSec, endSec). Returns the duration of what was written, in seconds.
     * Throws IOException if nothing was written (not an MP3, or the range is past its end or
     * empty); out is then deleted.
     */
    public static double cutMp3(File in, File out, double startSec, double endSec) throws IOException {
        // Creates the type's public folder if it is missing, so opening the output cannot fail for
        // that reason.
        out.getParentFile().mkdirs();
        // time is the start time of the next frame in the source; kept sums only the frames that
        // were written.
        double time = 0;
        double kept = 0;
        // MAX_FRAME bytes hold the longest frame frameLength can return, so every frame fits
        // whole.
        byte[] frame = new byte[MAX_FRAME];
        try (InputStream is = new BufferedInputStream(new FileInputStream(in));
             OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
            // The mark lets the first ten bytes be read again when they are not an ID3v2 header.
            is.mark(10);
            if (readFully(is, frame, 10) == 10 && frame[0] == 'I' && frame[1] == 'D' && frame[2] == '3') {
                // The tag size is four 7-bit bytes and excludes the 10-byte header already read,
                // so skipping it lands on the first audio byte. Example: size bytes 0 0 2 1 give
                // 2*128 + 1 = 257 bytes.
                long size = ((frame[6] & 0x7F) << 21) | ((frame[7] & 0x7F) << 14) | ((frame[8] & 0x7F) << 7) | (frame[9] & 0x7F);
                // skip may skip less than asked, so it is repeated until the tag is passed or no
                // progress is made.
                for (long skipped; size > 0 && (skipped = is.skip(size)) > 0; ) {
                    size -= skipped;
                }
            } else {
                is.reset();
            }
            // Only frames that start before endSec are read, so the last kept frame may run a
            // little past it.
            while (time < endSec) {
                // Marked so the four header bytes can be pushed back; the full frame read below
                // then starts at the header.
                is.mark(4);
                if (readFully(is, frame, 4) < 4) {
                    break;
                }
                int h = ((frame[0] & 0xFF) << 24) | ((frame[1] & 0xFF) << 16) | ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
                int len = frameLength(h);
                is.reset();
                if (len < 0) {
                    // Skipping a single byte resyncs over stray data between frames without losing
                    // a header that starts one byte later.
                    is.read(); // no frame here: look one byte further
                    continue;
                }
                if (readFully(is, frame, len) < len) {
                    break; // truncated last frame
                }
                int version = (h >>> 19) & 3;
                // A Layer III frame holds 1152 samples in MPEG1 and 576 in MPEG2 and 2.5, so at
                // 44100 Hz one frame lasts 1152 / 44100 ≈ 0.0261 s.
                double duration = (version == 3 ? 1152 : 576) / (double) SAMPLE_RATES[version][(h >>> 10) & 3];
                // A frame is kept when its start lies in the range. With 0.0261 s frames and
                // startSec 10, frame 383, starting at about 10.005 s, is the first one written.
                if (time >= startSec) {
                    os.write(frame, 0, len);
                    kept += duration;
                }
                time += duration;
            }
        }
        // The streams are closed by now, so the empty file can be deleted before the error reaches
        // onSave.
        if (kept == 0) {
            out.delete();
            throw new IOException("no MPEG audio frames between " + startSec + " s and " + endSec + " s");
        }
        return kept;
    }
}
