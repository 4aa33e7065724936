// Stand-in for the phone's media store (content authority "media"): keeps the audio rows a caller
// inserts in an in-memory SQLite database and answers audio and album queries from them.
// Register it with Robolectric.setupContentProvider(MediaStoreStub.class, "media").
package com.evmeza.musicplayer.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreStub extends ContentProvider {
    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ALBUMS_ID = 4;

    // Any volume name: external, internal, external_primary (what getContentUriForPath may give).
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "*/audio/media", AUDIO);
        MATCHER.addURI("media", "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI("media", "*/audio/albums", ALBUMS);
        MATCHER.addURI("media", "*/audio/albums/#", ALBUMS_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // SQLiteDatabase.create(null) gives an in-memory database, so each provider starts empty
        // and its rows go with it, unlike the device's media store, which keeps them.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "_data TEXT, _display_name TEXT, title TEXT, "
                + "album TEXT, album_id INTEGER, artist TEXT, "
                + "duration INTEGER, mime_type TEXT, _size INTEGER, "
                + "track INTEGER, year INTEGER, date_added INTEGER, "
                + "is_music INTEGER DEFAULT 0, is_ringtone INTEGER DEFAULT 0, "
                + "is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, "
                + "is_podcast INTEGER DEFAULT 0)");
        // One album row per album_id; album_art is always null.
        db.execSQL("CREATE VIEW albums AS SELECT "
                + "album_id AS _id, album_id, album, artist, COUNT(*) AS numsongs, "
                + "NULL AS album_art "
                + "FROM audio WHERE album_id IS NOT NULL GROUP BY album_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String table;
        switch (MATCHER.match(uri)) {
            case AUDIO:
            case AUDIO_ID:
                table = "audio";
                break;
            case ALBUMS:
            case ALBUMS_ID:
                table = "albums";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return db.query(table, projection, withId(uri, selection), selectionArgs, null, null,
                TextUtils.isEmpty(sortOrder) ? null : sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only audio/media accepts inserts here; the device's media store also takes images, video
        // and other files.
        if (MATCHER.match(uri) != AUDIO) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        // Rows keep exactly the values given; the device's media store also fills some columns
        // itself, such as date_added.
        long rowId = db.insertOrThrow("audio", "_data", values);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkAudio(uri);
        return db.update("audio", values, withId(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkAudio(uri);
        return db.delete("audio", withId(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case AUDIO:
                return MediaStore.Audio.Media.CONTENT_TYPE;
            case AUDIO_ID:
                return MediaStore.Audio.Media.ENTRY_CONTENT_TYPE;
            case ALBUMS:
                return MediaStore.Audio.Albums.CONTENT_TYPE;
            case ALBUMS_ID:
                return MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE;
            default:
                return null;
        }
    }

    /**
     * Opens the file named by an audio row's _data, so ContentResolver.openInputStream works on
     * an audio row URI (App4life_AudioPlayerDisplay.getRealPathFromURI copies from one).
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        if (MATCHER.match(uri) == AUDIO_ID) {
            Cursor cursor = db.query("audio", new String[] {"_data"}, withId(uri, null), null,
                    null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    private static void checkAudio(Uri uri) {
        int match = MATCHER.match(uri);
        if (match != AUDIO && match != AUDIO_ID) {
            throw new IllegalArgumentException("Cannot change " + uri);
        }
    }

    /** On a single-row URI (.../<id>), adds _id = id to the caller's selection. */
    private static String withId(Uri uri, String selection) {
        int match = MATCHER.match(uri);
        if (match != AUDIO_ID && match != ALBUMS_ID) {
            return selection;
        }
        String idClause = "_id = " + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? idClause : idClause + " AND (" + selection + ")";
    }
}
