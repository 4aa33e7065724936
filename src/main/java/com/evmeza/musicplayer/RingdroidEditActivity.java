package com.evmeza.musicplayer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.view.View;
import android.widget.Button;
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
import java.util.Locale;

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
    private static final int REQUEST_WRITE_SETTINGS = 102;

    private static final String STATE_URI = "new_uri";
    private static final String STATE_KIND = "new_kind";

    private String mSourcePath;
    private double mSourceDuration;

    private TextView mSongName;
    private TextView mSongInfo;
    private EditText mStartEdit;
    private EditText mEndEdit;
    private EditText mNameEdit;
    private RadioGroup mTypeGroup;

    /** What the last save produced: its file, its media store uri and its type (Constants.IS_*). */
    private String mNewPath;
    private Uri mNewUri;
    private String mNewKind;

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
        setTitle("Cut song");

        readSourceFromIntent(getIntent());
        Log.d(TAG, "onCreate: source=" + mSourcePath + " ringtune=" + ringtune + " load=" + load);

        mSongName = findViewById(R.id.cut_song_name);
        mSongInfo = findViewById(R.id.cut_song_info);
        mStartEdit = findViewById(R.id.cut_start);
        mEndEdit = findViewById(R.id.cut_end);
        mNameEdit = findViewById(R.id.cut_name);
        mTypeGroup = findViewById(R.id.cut_type);
        Button save = findViewById(R.id.cut_save);

        if (savedInstanceState != null) {
            mNewPath = savedInstanceState.getString(Constants.FILE_NAME);
            mNewKind = savedInstanceState.getString(STATE_KIND);
            String uri = savedInstanceState.getString(STATE_URI);
            mNewUri = uri != null ? Uri.parse(uri) : null;
        }

        if (mSourcePath == null) {
            Toast.makeText(this, "No song to cut", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        File source = new File(mSourcePath);
        String baseName = source.getName();
        int dot = baseName.lastIndexOf('.');
        if (dot > 0) {
            baseName = baseName.substring(0, dot);
        }
        mSongName.setText(source.getName());

        mSourceDuration = getMp3DurationSec(source);
        if (mSourceDuration > 0) {
            mSongInfo.setText(String.format(Locale.US, "Length: %.2f s", mSourceDuration));
        } else {
            mSongInfo.setText("Only MP3 files can be cut");
        }

        if (savedInstanceState == null) {
            mStartEdit.setText("0");
            mEndEdit.setText(mSourceDuration > 0
                    ? String.format(Locale.US, "%.2f", mSourceDuration) : "0");
            mNameEdit.setText(baseName + " cut");
            mTypeGroup.check(R.id.cut_type_ringtone);
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(Constants.FILE_NAME, mNewPath);
        outState.putString(STATE_KIND, mNewKind);
        outState.putString(STATE_URI, mNewUri != null ? mNewUri.toString() : null);
    }

    /**
     * Takes the song from whichever extra the calling screen used, sets the matching static to it
     * and clears the other four.
     */
    private void readSourceFromIntent(Intent intent) {
        mfavouritefilename = null;
        mFilename = null;
        managerFilename = null;
        Album_path = null;
        managerrecentsong = null;
        if (intent == null) {
            return;
        }
        String fav = intent.getStringExtra("favpath");
        String all = intent.getStringExtra("FILE_PATH");
        String manager = intent.getStringExtra("Managerpath");
        String album = intent.getStringExtra("Album_path");
        String recent = intent.getStringExtra("recentsong");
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

    private static double parseSeconds(String text) {
        try {
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void onSave() {
        double start = parseSeconds(mStartEdit.getText().toString());
        double end = parseSeconds(mEndEdit.getText().toString());
        if (start < 0 || end <= start) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mSourceDuration > 0 && start >= mSourceDuration) {
            Toast.makeText(this, "The start is past the end of the song", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = mNameEdit.getText().toString().trim().replaceAll("[\\\\/:*?\"<>|]", "_");
        if (name.length() == 0) {
            Toast.makeText(this, "Enter a name", Toast.LENGTH_SHORT).show();
            return;
        }
        String kind = selectedKind();
        File dir = folderForKind(kind);
        dir.mkdirs();
        File out = new File(dir, name + ".mp3");
        for (int i = 1; out.exists(); i++) {
            out = new File(dir, name + "-" + i + ".mp3");
        }

        double seconds;
        try {
            seconds = cutMp3(new File(mSourcePath), out, start, end);
        } catch (Exception e) {
            Log.d(TAG, "cut failed", e);
            Toast.makeText(this, "Could not cut this song: " + e.getMessage(),
                    Toast.LENGTH_LONG).show();
            return;
        }
        Log.d(TAG, "saved " + out + " (" + seconds + " s) as " + kind);

        mNewPath = out.getAbsolutePath();
        mNewKind = kind;
        mNewUri = addToMediaStore(out, name, kind, seconds);
        Toast.makeText(this, "Saved " + out.getName(), Toast.LENGTH_SHORT).show();

        new AfterSaveActionDialog(this, Message.obtain(mHandler)).show();
    }

    private File folderForKind(String kind) {
        String type;
        if (Constants.IS_RINGTONE.equals(kind)) {
            type = Environment.DIRECTORY_RINGTONES;
        } else if (Constants.IS_NOTIFICATION.equals(kind)) {
            type = Environment.DIRECTORY_NOTIFICATIONS;
        } else if (Constants.IS_ALARM.equals(kind)) {
            type = Environment.DIRECTORY_ALARMS;
        } else {
            type = Environment.DIRECTORY_MUSIC;
        }
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (dir == null) {
            dir = getExternalFilesDir(type);
        }
        if (dir == null) {
            dir = new File(getFilesDir(), type);
        }
        return dir;
    }

    private Uri addToMediaStore(File file, String title, String kind, double seconds) {
        String path = file.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, "" + getApplicationInfo().loadLabel(getPackageManager()));
        values.put(MediaStore.Audio.Media.DURATION, Math.round(seconds * 1000));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, Constants.IS_RINGTONE.equals(kind));
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Constants.IS_NOTIFICATION.equals(kind));
        values.put(MediaStore.Audio.Media.IS_ALARM, Constants.IS_ALARM.equals(kind));
        values.put(MediaStore.Audio.Media.IS_MUSIC, Constants.IS_MUSIC.equals(kind));
        try {
            Uri uri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), values);
            Log.d(TAG, "media store uri " + uri);
            return uri;
        } catch (RuntimeException e) {
            Log.d(TAG, "media store insert failed", e);
            return null;
        }
    }

    // ---- after the save: AfterSaveActionDialog's choice ----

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

    private int ringtoneTypeForKind(String kind) {
        if (Constants.IS_RINGTONE.equals(kind)) {
            return RingtoneManager.TYPE_RINGTONE;
        } else if (Constants.IS_NOTIFICATION.equals(kind)) {
            return RingtoneManager.TYPE_NOTIFICATION;
        } else if (Constants.IS_ALARM.equals(kind)) {
            return RingtoneManager.TYPE_ALARM;
        }
        return -1;
    }

    private void makeDefault() {
        int type = ringtoneTypeForKind(mNewKind);
        if (type == -1 || mNewUri == null) {
            // A music file has no default sound to replace.
            Toast.makeText(this, "Only ringtones, notifications and alarms have a default",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Toast.makeText(this, "Allow this app to change system settings, then come back",
                    Toast.LENGTH_LONG).show();
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_WRITE_SETTINGS);
                return;
            } catch (ActivityNotFoundException e) {
                finish();
                return;
            }
        }
        setDefaultAndFinish(type);
    }

    private void setDefaultAndFinish(int type) {
        try {
            RingtoneManager.setActualDefaultRingtoneUri(this, type, mNewUri);
            String what = type == RingtoneManager.TYPE_RINGTONE ? "ringtone"
                    : type == RingtoneManager.TYPE_NOTIFICATION ? "notification sound" : "alarm";
            Toast.makeText(this, "Set as the default " + what, Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Log.d(TAG, "setActualDefaultRingtoneUri failed", e);
            Toast.makeText(this, "Could not set the default sound", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    private void chooseContact() {
        if (mNewUri == null) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS},
                    Constants.REQUEST_ID_READ_CONTACTS_PERMISSION);
            return;
        }
        pickContact();
    }

    private void pickContact() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No contacts app found", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != Constants.REQUEST_ID_READ_CONTACTS_PERMISSION) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            pickContact();
        } else {
            Toast.makeText(this, "Contacts permission denied", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WRITE_SETTINGS) {
            int type = ringtoneTypeForKind(mNewKind);
            if (type != -1 && mNewUri != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || Settings.System.canWrite(this))) {
                setDefaultAndFinish(type);
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_PICK_CONTACT) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null && mNewUri != null) {
                Uri contact = data.getData();
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, mNewUri.toString());
                try {
                    int rows = getContentResolver().update(contact, values, null, null);
                    Log.d(TAG, "custom ringtone on " + contact + ": " + rows);
                    Toast.makeText(this, "Ringtone given to the contact", Toast.LENGTH_SHORT).show();
                } catch (RuntimeException e) {
                    Log.d(TAG, "contact update failed", e);
                    Toast.makeText(this, "Could not change the contact", Toast.LENGTH_SHORT).show();
                }
            }
            finish();
        }
    }

    // ---- MP3 cutting: whole MPEG audio frames, no decoding ----

    /** Largest MPEG audio frame (MPEG2.5 Layer II, 160 kbps, 8000 Hz, padded) is 2881 bytes. */
    private static final int MAX_FRAME = 4096;

    private static final int[][] BITRATES_KBPS = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448}, // MPEG1 Layer I
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},    // MPEG1 Layer II
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},     // MPEG1 Layer III
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},    // MPEG2/2.5 Layer I
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},         // MPEG2/2.5 Layer II, III
    };

    /** Indexed by the two version bits: 0 = MPEG2.5, 1 = reserved, 2 = MPEG2, 3 = MPEG1. */
    private static final int[][] SAMPLE_RATES = {
            {11025, 12000, 8000},
            null,
            {22050, 24000, 16000},
            {44100, 48000, 32000},
    };

    /** Sync, version, layer and sample rate: these stay the same for all frames of one stream. */
    private static final int STREAM_MASK = 0xFFFE0C00;

    private static int versionBits(int h) {
        return (h >>> 19) & 3;
    }

    /** 1, 2 or 3; 4 for the reserved layer bits. */
    private static int layer(int h) {
        return 4 - ((h >>> 17) & 3);
    }

    private static boolean isValidHeader(int h) {
        return (h & 0xFFE00000) == 0xFFE00000
                && versionBits(h) != 1
                && layer(h) != 4
                && ((h >>> 12) & 15) != 0      // free format is not supported
                && ((h >>> 12) & 15) != 15
                && ((h >>> 10) & 3) != 3
                && (h & 3) != 2;               // reserved emphasis
    }

    private static int sampleRate(int h) {
        return SAMPLE_RATES[versionBits(h)][(h >>> 10) & 3];
    }

    private static int samplesPerFrame(int h) {
        int layer = layer(h);
        if (layer == 1) {
            return 384;
        } else if (layer == 2) {
            return 1152;
        }
        return versionBits(h) == 3 ? 1152 : 576;
    }

    /** Length in bytes of the frame starting with header h, header included, or -1. */
    private static int frameLength(int h) {
        if (!isValidHeader(h)) {
            return -1;
        }
        boolean mpeg1 = versionBits(h) == 3;
        int layer = layer(h);
        int row = mpeg1 ? layer - 1 : (layer == 1 ? 3 : 4);
        int bitrate = BITRATES_KBPS[row][(h >>> 12) & 15] * 1000;
        int rate = sampleRate(h);
        int padding = (h >>> 9) & 1;
        if (layer == 1) {
            return (12 * bitrate / rate + padding) * 4;
        } else if (layer == 2 || mpeg1) {
            return 144 * bitrate / rate + padding;
        }
        return 72 * bitrate / rate + padding;
    }

    private static int readInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16)
                | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    /** A Xing / Info / VBRI header frame carries no audio and the source's frame count. */
    private static boolean isInfoFrame(byte[] frame, int len, int h) {
        if (layer(h) != 3) {
            return false;
        }
        boolean mono = ((h >>> 6) & 3) == 3;
        int side = versionBits(h) == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
        int off = 4 + side + (((h >>> 16) & 1) == 0 ? 2 : 0);
        if (off + 4 <= len) {
            String tag = new String(frame, off, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (tag.equals("Xing") || tag.equals("Info")) {
                return true;
            }
        }
        return 40 <= len && new String(frame, 36, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("VBRI");
    }

    private static int readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int n = in.read(b, off + total, len - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    return;
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }

    /** Skips any ID3v2 tags at the current position. */
    private static void skipId3v2(InputStream in) throws IOException {
        byte[] h = new byte[10];
        while (true) {
            in.mark(10);
            if (readFully(in, h, 0, 10) < 10 || h[0] != 'I' || h[1] != 'D' || h[2] != '3'
                    || ((h[6] | h[7] | h[8] | h[9]) & 0x80) != 0) {
                in.reset();
                return;
            }
            long size = ((h[6] & 0x7F) << 21) | ((h[7] & 0x7F) << 14) | ((h[8] & 0x7F) << 7) | (h[9] & 0x7F);
            if ((h[5] & 0x10) != 0) {
                size += 10; // footer
            }
            skipFully(in, size);
        }
    }

    /**
     * Walks the MPEG audio frames of in and writes to out (if not null) the whole frames whose
     * start time falls inside [startSec, endSec). Returns the duration of those frames in seconds.
     */
    private static double copyFrames(File in, OutputStream out, double startSec, double endSec)
            throws IOException {
        InputStream is = new BufferedInputStream(new FileInputStream(in), 1 << 16);
        try {
            skipId3v2(is);
            byte[] frame = new byte[MAX_FRAME + 4];
            boolean locked = false;
            boolean first = true;
            int streamHeader = 0;
            double time = 0;
            double kept = 0;
            while (time < endSec) {
                is.mark(MAX_FRAME + 8);
                if (readFully(is, frame, 0, 4) < 4) {
                    break;
                }
                int h = readInt(frame, 0);
                int len = frameLength(h);
                if (len < 4 || (locked && (h & STREAM_MASK) != streamHeader)) {
                    is.reset();
                    is.read(); // not a frame here: look one byte further
                    continue;
                }
                if (!locked) {
                    // The first frame must be followed by another frame of the same stream (or by
                    // the end of the file), so a stray 0xFF byte is not taken for a frame.
                    int got = readFully(is, frame, 4, len);
                    boolean confirmed;
                    if (got == len) {
                        int next = readInt(frame, len);
                        confirmed = frameLength(next) > 0 && (next & STREAM_MASK) == (h & STREAM_MASK);
                    } else {
                        // got < len only at the end of the file: a single whole frame is fine.
                        confirmed = got >= len - 4;
                    }
                    is.reset();
                    if (!confirmed) {
                        is.read();
                        continue;
                    }
                    locked = true;
                    streamHeader = h & STREAM_MASK;
                    readFully(is, frame, 0, 4);
                }
                if (readFully(is, frame, 4, len - 4) < len - 4) {
                    break; // truncated last frame
                }
                if (first) {
                    first = false;
                    if (isInfoFrame(frame, len, h)) {
                        continue;
                    }
                }
                double duration = samplesPerFrame(h) / (double) sampleRate(h);
                if (time >= startSec) {
                    if (out != null) {
                        out.write(frame, 0, len);
                    }
                    kept += duration;
                }
                time += duration;
            }
            return kept;
        } finally {
            is.close();
        }
    }

    /** Duration in seconds of an MP3 file, or 0 if it has no MPEG audio frames or can't be read. */
    public static double getMp3DurationSec(File in) {
        try {
            return copyFrames(in, null, 0, Double.MAX_VALUE);
        } catch (IOException e) {
            Log.d(TAG, "getMp3DurationSec", e);
            return 0;
        }
    }

    /**
     * Writes to out the whole MPEG audio frames of in whose start time falls inside
     * [startSec, endSec), without any tag. Returns the duration of what was written, in seconds.
     * Throws IOException if nothing was written (not an MP3, or the range is past its end); out is
     * then deleted.
     */
    public static double cutMp3(File in, File out, double startSec, double endSec) throws IOException {
        if (startSec < 0) {
            startSec = 0;
        }
        if (endSec <= startSec) {
            throw new IllegalArgumentException("end " + endSec + " is not after start " + startSec);
        }
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        double kept;
        boolean done = false;
        OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
        try {
            kept = copyFrames(in, os, startSec, endSec);
            os.close();
            done = kept > 0;
        } finally {
            if (!done) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
                out.delete();
            }
        }
        if (!done) {
            throw new IOException("no MPEG audio frames between " + startSec + " s and " + endSec + " s");
        }
        return kept;
    }
}
