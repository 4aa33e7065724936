/*
 * Lists albums from the device's media store in a RecyclerView, with a banner ad below. onCreate
 * calls getList, which joins song rows with album rows and fills parallel lists: album names
 * wrapped in File, song-info strings, album-art URIs and per-folder file counts. The folder list
 * and the counts go to verticaladapter, or the empty-state layout shows when no album matched. The
 * folder list is static, so every instance shares it, and it is cleared on each load. Back and a
 * tap on the top layout both open App4life_MainActivity2 and finish this screen.
 */
package com.evmeza.musicplayer;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class App4life_All_Folder_Activity extends AppCompatActivity {

    public RecyclerView albumRecyclerView;
    public verticaladapter adapter;
    /**
     * Static and shared across instances; getList clears it before refilling. Entries are bare
     * album names wrapped in File, not full paths.
     */
    public static final ArrayList<File> albumFolders = new ArrayList<>();
    public final ArrayList<Uri> albumArtUris = new ArrayList<>();
    /**
     * Gets one entry per joined album, in the same order as albumFolders, so index i of both lists
     * describes the same album.
     */
    public final ArrayList<Integer> albumSongCounts = new ArrayList<>();
    public final ArrayList<String> songInfos = new ArrayList<>();

    public AdView adView;
    public final ArrayList<String> albumsong123=new ArrayList<>();
    public TextView empty;
    public RelativeLayout toplayout,norecetlayout;
    /**
     * Listing of the folder that getList checked last; null when that path was not a readable
     * directory.
     */
    public File[] folderFiles;


    /**
     * Joins audio rows with album rows on album name. CursorJoiner needs both cursors sorted
     * ascending on the join column, which is why both queries sort by album name, with case, as
     * the joiner compares.
     */
    private void getList() {
        // retrieve songs information and update the arraylist
        albumArtUris.clear();
        App4life_All_Folder_Activity.albumFolders.clear();
        songInfos.clear();

        String sortOrder = MediaStore.Audio.Media.ALBUM + " ASC";
        // Song rows whose ALBUM_ID is 0 are dropped from the query.
        String selection = MediaStore.Audio.Media.ALBUM_ID + "!= 0";

        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, null, sortOrder);

        Cursor albumCursor = getApplicationContext().getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Audio.Albums.ALBUM + " ASC");

        // With no songs or no albums nothing is joined and albumFolders stays empty, so onCreate
        // shows the empty layout.
        if (cursor != null && cursor.getCount() > 0) {
            if (albumCursor != null && albumCursor.getCount() > 0) {
                CursorJoiner joiner = new CursorJoiner(
                        cursor, new String[]{MediaStore.Audio.Media.ALBUM},
                        albumCursor, new String[]{MediaStore.Audio.Media.ALBUM});
                for (CursorJoiner.Result result : joiner) {
                    // Only BOTH, an album name present in both cursors, is handled; names found on
                    // just one side are skipped.
                    switch (result) {
                        case BOTH:
                            //fetching data of albums
                            int numOfSongs = albumCursor.getInt(albumCursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS));
                            // Worked example: 1 gives "1 Song By <artist>" and 4 gives "4 Songs By
                            // <artist>"; 0 also takes the singular form. The artist comes from the
                            // current song row.
                            String s = numOfSongs > 1 ? "Songs" : "Song";
                            songInfos.add(numOfSongs + " " + s + " By " + cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                            albumFolders.add(new File(albumCursor.getString(albumCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM))));
                            Log.d("albumlist16", "getList: "+albumFolders);
                            albumArtUris.add(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))));

                            // Rebuilds folderFiles once for each folder collected so far; only the
                            // last pass survives, so folderFiles ends as the listing of the folder
                            // just added.
                            for(int i=0;i<albumFolders.size();i++){
                                String folderName = albumFolders.get(i).toString();
                                Log.d("file", "onClick: "
                                        +folderName);
                                // An album named Hits maps to <external storage root>/Hits/, so
                                // the album name is treated as a top-level folder.
                                String folderPath = Environment.getExternalStorageDirectory().toString()+"/" + folderName+"/";
                                Log.d("folderpath", "onClick: "+folderPath);
                                folderFiles =new File(folderPath).listFiles();
                            }
                            // listFiles() returns null when the path is not a readable directory.
                            // Adding 0 then keeps albumSongCounts the same length as albumFolders.
                            if (folderFiles != null) {
                                albumSongCounts.add(folderFiles.length);
                            } else {
                                albumSongCounts.add(0);
                            }
                            break;
                    }
                }

            }
        }
        // Both cursors are closed whether or not they had rows.
        if (cursor != null) cursor.close();
        if (albumCursor != null) albumCursor.close();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back returns to App4life_MainActivity2 and finishes this activity, the same as tapping
        // the top layout.
        Intent intent = new Intent(this, App4life_MainActivity2.class);
        startActivity(intent);
        finish();
    }
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app4life_all__folder);

        albumRecyclerView = findViewById(R.id.albumrecyclerview);
        toplayout=findViewById(R.id.toplayout1);
        norecetlayout=findViewById(R.id.norecetlayout1);
        empty=findViewById(R.id.empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App4life_All_Folder_Activity.this);
        albumRecyclerView.setLayoutManager(layoutManager);
        // Must run before the size check below, since the empty-state choice reads albumFolders.
        getList();
        Log.d("albumsize", "onCreate: "+albumFolders.size());
        Log.d("albumsize1", "onCreate: "+albumSongCounts.size());

        if (albumFolders.size() == 0) {
            norecetlayout.setVisibility(View.VISIBLE);
        } else {
            adapter = new verticaladapter(albumFolders, albumSongCounts, App4life_All_Folder_Activity.this);
            adapter.notifyDataSetChanged();
            albumRecyclerView.setAdapter(adapter);
        }

        toplayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, App4life_MainActivity2.class);
            startActivity(intent);
            finish();
        });

        // The banner ID is read from App4life_Splash_activity; the view is added to
        // banner_container before loadAd.
        adView = new AdView(this, App4life_Splash_activity.Facebook_Banner_ID, AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();


    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before onCreate reached the ad setup.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Matches the extension against verticaladapter's SupportedFileFormat by constant name; one
     * that starts with a digit gets the constant's leading underscore, so "3gp" finds _3GP.
     * valueOf throws for an unknown name rather than returning null, so the catch handles the "not
     * supported" case.
     */
    public boolean checkExtension(String fileName) {
        String fileNameExtension = getFileExtension(fileName);
        if (fileNameExtension == null)
            return false;
        try {
            if (verticaladapter.SupportedFileFormat.valueOf(fileNameExtension.toUpperCase().replaceFirst("^(?=[0-9])", "_")) != null) {
                return true;
            }
        } catch (IllegalArgumentException ex) {
            return false;
        }
        return false;
    }
    /**
     * Returns the text after the last dot: "song.mp3" gives "mp3" and "a.b.flac" gives "flac". A
     * name with no dot, or only a leading dot such as ".mp3", gives null.
     */
    public String getFileExtension(String file) {
        String extension = null;
        int extensionPosition = file.lastIndexOf('.');
        if (extensionPosition > 0)
            extension = file.substring(++extensionPosition);
        return extension;
    }
    /**
     * Each constant stores its lowercase suffix; a name that would start with a digit takes a
     * leading underscore, as in _3GP.
     */
    public enum SupportedFileFormat {
        _3GP("3gp"),
        MP4("mp4"),
        M4A("m4a"),
        AAC("aac"),
        TS("ts"),
        FLAC("flac"),
        MP3("mp3"),
        MID("mid"),
        XMF("xmf"),
        MXMF("mxmf"),
        RTTTL("rtttl"),
        RTX("rtx"),
        OTA("ota"),
        IMY("imy"),
        OGG("ogg"),
        MKV("mkv"),
        WAV("wav");

        public final String filesuffix;

        SupportedFileFormat(String filesuffix) {
            this.filesuffix = filesuffix;
        }

        public String getFilesuffix() {
            return filesuffix;
        }

    }

}
