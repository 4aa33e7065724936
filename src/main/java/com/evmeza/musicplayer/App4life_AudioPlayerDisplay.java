/*
 * Lists the device's music from MediaStore and plays a chosen track, or a file opened from another
 * app, through App4life_MediaPlayerService, with a list pane (listing1) and a player pane
 * (listing2) that each have their own transport controls. The click handlers, playAudio1 and the
 * service connection share static state: audioList, the service's audioIndex, Manager and
 * serviceBound. The first playback stores the list and index in StorageUtil, then starts and binds
 * the service. Once serviceConnection4 has marked the service bound, later plays send
 * Broadcast_PLAY_NEW_AUDIO instead. Before any play, players of the other three service classes
 * that are playing are stopped and cleared. Two ticker runnables repost themselves every second to
 * refresh the seek bars and remaining-time labels until onDestroy removes them.
 */
package com.evmeza.musicplayer;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Extends the framework Activity directly, so getActionBar, getWindow and runOnUiThread used below
 * come from android.app.
 */
public class App4life_AudioPlayerDisplay extends Activity
{
    /**
     * Remaining-time label written by displayCurrentTime; mPlayTimeTextView1 is the matching label
     * written by displayCurrentTimeSecondary for the other pane.
     */
    public TextView mPlayTimeTextView;
    public TextView mPlayTimeTextView1;
    /**
     * Total-duration labels of the two panes; every handler that sets one sets the other to the
     * same text.
     */
    public static TextView totalaudio;
    public static TextView totalaudio1;
    /**
     * Title labels of the two panes; nexttitle is put into the selected state in onCreate so a
     * marquee can scroll it.
     */
    public static TextView nexttitle;
    public static TextView nexttitle1;
    /**
     * Pane containers; every toggle handler below makes one of listing1 and listing2 VISIBLE and
     * the other GONE, and the remaining layouts are shown once something plays.
     */
    public static LinearLayout nextSongTitleLayout,listing1,listing2,bottomlayout,showfull,seekLayout,nextsongpreview;
    public static LinearLayout seeklayout;
    public static LinearLayout bottomLayout;
    /**
     * Seek bar whose value, after each tick, is a 0–100 percentage of the track; user drags on it
     * seek the service player.
     */
    public static SeekBar mSeekBar;
    public SeekBar seekBarSecondary;
    /**
     * Handler through which both tickers repost every 1000 ms; it is created on the main thread in
     * onCreate, so its posts run there.
     */
    public static Handler mHandler1;
    /** The full-player and mini-player ticker loops, removed from mHandler1 in onDestroy. */
    public Runnable ticker, ticker1;
    /**
     * In each pane, play is the control shown while audio plays and it pauses on tap; pause is
     * shown while paused and resumes on tap. play12 and pause12 follow the same rule in the other
     * pane.
     */
    public static ImageButton play,pause;
    public static ImageView playlist,play12,pause12,nextVideo1,previousvideo1,cuter;
    public static ImageView share,equalizer1;
    /**
     * Action of the broadcast sent by onCreate and playAudio1 when serviceBound is true, after the
     * new index has been stored.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.example.audioplayer.PlayNewAudio";
    /**
     * Playback position in whole seconds from the latest tick.
     */
    public int currentSeconds;
    public RelativeLayout topLayout,addLayout,topLayout1;
    public RecyclerView recyclerView;
    /**
     * Playback source mode: "file" after a file arrives through the launch intent, "list" after
     * any pick from the list or any next/previous. It decides which extra the cut buttons send and
     * where the restored title comes from.
     */
    public static String Manager="file";
    /**
     * Data path and title of the entry last handed to playAudio1; nextaudiotitle is also the
     * restored title while Manager is not "file".
     */
    public static String allfolderpath,nextaudiotitle;
    public static   final String playclick ="Mira";
    public static   final String pauseclick ="Lena";
    public static   final String seekwar1 ="Oskar";
    public static String manufacturer = Build.MANUFACTURER;
    /**
     * Decides between starting and binding the service and broadcasting to it; set by
     * serviceConnection4 and by the restore path in onCreate.
     */
    public static  boolean serviceBound;
    /**
     * Shared list that both the adapter positions and the service's audioIndex index into;
     * onCreate creates it empty, loadAudio replaces it when MediaStore returns rows, and an opened
     * file is appended at its end.
     */
    public static ArrayList<Audio> audioList;
    /**
     * Absolute path of the copy of the opened file in the app's files directory.
     */
    public static  String Path;
    /**
     * Name of the opened file, shown as the title while Manager is "file".
     */
    public static String file_title_name;
    /**
     * Service instance taken from the binder on connection.
     */
    public static App4life_MediaPlayerService player;
    public RelativeLayout listLayout,searchLayout;
    public RelativeLayout noRecordLayout;
    public App4life_SongsAdapter songsAdapter;
    public ImageView previousVideo, nextVideo;
    public EditText searchEditText;
    public ImageView deleteButton;
    /**
     * Entry selected by the last next or previous tap.
     */
    public Audio currentAudio;
    public ImageView cutAudioButton;

    //Binding this Client to the AudioPlayer Service
    @TargetApi(Build.VERSION_CODES.O)
    public static final ServiceConnection serviceConnection4 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // We've bound to the player service, cast the IBinder and get the service instance
            App4life_MediaPlayerService.LocalBinder binder = (App4life_MediaPlayerService.LocalBinder) service;
            // The cast holds only for a binder returned by App4life_MediaPlayerService, which is
            // the only service bound with this connection here.
            player = binder.getService();
            serviceBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; player keeps its last reference.
            serviceBound = false;
        }
    };
    public AdView adView;

    /**
     * Static entry points that the ticker runnables call with this activity to refresh each pane.
     */
    public static void updateCurrentTimeSecondary(App4life_AudioPlayerDisplay activity) {
        activity.displayCurrentTimeSecondary();
    }
    public static void updateCurrentTime(App4life_AudioPlayerDisplay activity) {
        activity.displayCurrentTime();
    }
    /**
     * Shows the time left, not the time elapsed. For example, with a duration of 180,000 ms and a
     * position of 45,000 ms, 135,000 ms gives "02:15" and the bar is set to 45,000 / 180,000 × 100
     * = 25. Returns at once when the service has no player.
     */
    private void displayCurrentTime() {
        if(App4life_MediaPlayerService.mediaPlayer==null){
            return;
        }
        String strCurrentTime = formatTime(App4life_MediaPlayerService.mediaPlayer.getDuration() - App4life_MediaPlayerService.mediaPlayer.getCurrentPosition());
        mPlayTimeTextView.setText(strCurrentTime);
        float current = App4life_MediaPlayerService.mediaPlayer.getCurrentPosition();
        float maximal = App4life_MediaPlayerService.mediaPlayer.getDuration();
        // Float division keeps the fraction before scaling to 0–100; with a duration of 0 a
        // position of 0 gives NaN, which the int cast turns into 0.
        int result = (int) ((current / maximal) * 100);
        mSeekBar.setProgress(result);

    }

    /**
     * Same computation as displayCurrentTime, but it writes mPlayTimeTextView1 and
     * seekBarSecondary.
     */
    private void displayCurrentTimeSecondary() {
        if(App4life_MediaPlayerService.mediaPlayer==null){
            return;
        }
        String strCurrentTime = formatTime(App4life_MediaPlayerService.mediaPlayer.getDuration() - App4life_MediaPlayerService.mediaPlayer.getCurrentPosition());
        mPlayTimeTextView1.setText(strCurrentTime);
        float current = App4life_MediaPlayerService.mediaPlayer.getCurrentPosition();
        float maximal = App4life_MediaPlayerService.mediaPlayer.getDuration();
        int result = (int) ((current / maximal) * 100);
        seekBarSecondary.setProgress(result);

    }

    /**
     * Splits milliseconds into h:mm:ss. For example, 3,725,000 ms gives 3725 s, 62 min and 1 h, so
     * the result is "1:02:05"; 185,000 ms gives "03:05".
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        // The hour part appears only when it is non-zero and is not zero-padded; minutes and
        // seconds always have two digits.
        String hoursD = hours == 0 ? "" : hours + ":";

        return hoursD + String.format(Locale.US, "%02d:%02d", minutes % 60, seconds % 60);
    }
    /**
     * Copies the content behind uri into getFilesDir() under its display name and returns the path
     * of that copy; the result is always the copy's path, never a source location.
     */
    public static String getRealPathFromURI(Uri uri, Context context)
    {
        ContentResolver resolver_of_context = context.getContentResolver();
        String[] projection = { MediaStore.Files.FileColumns.DISPLAY_NAME,MediaStore.Images.Media.SIZE };
        // Queried with a null projection, so every column comes back; the projection array only
        // supplies the DISPLAY_NAME column name.
        Cursor cursor_returned = resolver_of_context.query(uri, null, null, null, null);
        int index_column = cursor_returned.getColumnIndex(projection[0]);
        int sizeIndex = cursor_returned.getColumnIndex(OpenableColumns.SIZE);
        // Only the first row is read.
        cursor_returned.moveToFirst();
        // Only the last path segment is used so the copy stays inside the files directory
        String file_name =  new File(cursor_returned.getString(index_column)).getName();
        String size_name = Long.toString(cursor_returned.getLong(sizeIndex));
        cursor_returned.close();
        // FileOutputStream truncates an existing file, so a file already in the files directory
        // under the same name is replaced.
        File tempFile = new File(context.getFilesDir(), file_name);
        try
        {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            // The buffer size is available() capped at 1 MiB: 300,000 available bytes give a
            // 300,000-byte buffer, 5,000,000 give 1,048,576, and 0 falls back to 1,048,576.
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
            final byte[] buffers = new byte[bufferSize];
            int read;
            // read returns -1 only at end of stream, and writing just read bytes keeps a short
            // final chunk from adding leftover buffer bytes.
            while ((read = inputStream.read(buffers)) != -1)
            {
                fileOutputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + tempFile.length());
            inputStream.close();
            fileOutputStream.close();
            Log.e("File Path", "Path " + tempFile.getPath());
            Log.e("File Size", "Size " + tempFile.length());
        }
        catch (Exception ex)
        {
            // Any failure is only logged; the path is still returned, whether the copy is
            // complete, partial or was never created.
            Log.e("Exception", ex.getMessage());
        }


        return tempFile.getPath();
    }



    /**
     * Runs the same query and copy as getRealPathFromURI but returns only the copy's file name,
     * which is the last segment of the display name. onCreate calls it right after
     * getRealPathFromURI, so the same file is written a second time.
     */
    public static String getfiletitleFromURI(Uri uri, Context context)
    {
        ContentResolver resolver_of_context = context.getContentResolver();
        String[] projection = { MediaStore.Files.FileColumns.DISPLAY_NAME,MediaStore.Images.Media.SIZE };
        Cursor cursor_returned = resolver_of_context.query(uri, null, null, null, null);
        int index_column = cursor_returned.getColumnIndex(projection[0]);
        int sizeIndex = cursor_returned.getColumnIndex(OpenableColumns.SIZE);
        cursor_returned.moveToFirst();
        // Only the last path segment is used so the copy stays inside the files directory
        String file_name =  new File(cursor_returned.getString(index_column)).getName();
        String size_name = Long.toString(cursor_returned.getLong(sizeIndex));
        cursor_returned.close();
        File tempFile = new File(context.getFilesDir(), file_name);
        try
        {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
            final byte[] buffers = new byte[bufferSize];
            int read;
            while ((read = inputStream.read(buffers)) != -1)
            {
                fileOutputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + tempFile.length());
            inputStream.close();
            fileOutputStream.close();
            Log.e("File Path", "Path " + tempFile.getPath());
            Log.e("File Size", "Size " + tempFile.length());
        }
        catch (Exception ex)
        {
            Log.e("Exception", ex.getMessage());
        }


        return tempFile.getName();
    }


    /**
     * Hides the soft keyboard only when some view has focus, because the window token comes from
     * that view; onItemClicked calls it so the search keyboard closes on a pick.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * With an empty audioList it shows the empty-state layout and hides search. Otherwise it shows
     * audioList in a vertical, divider-separated RecyclerView through App4life_SongsAdapter, which
     * is also given this activity.
     */
    private void initRecyclerView() {
        Log.d("audiooo11", "initRecyclerView: " + audioList.size());
        if (audioList.size() == 0) {
            noRecordLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        } else {
            recyclerView = findViewById(R.id.recyclerview);
            songsAdapter = new App4life_SongsAdapter(audioList, App4life_AudioPlayerDisplay.this);
            recyclerView.setAdapter(songsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
    }

    /**
     * Walks the running services (Integer.MAX_VALUE means no cap on the count) and returns true at
     * the first one whose class name equals serviceClass's name, or false when none match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Reads every MediaStore audio row with IS_MUSIC non-zero, sorted by title A to Z, into a new
     * audioList of Audio(data, title, album, artist, albumId, duration).
     */
    private void loadAudio() {
        ContentResolver contentResolver = getContentResolver();

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.IS_MUSIC + "!= 0";
        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
        Cursor cursor = contentResolver.query(uri, null, selection, null, sortOrder);

        if (cursor != null && cursor.getCount() > 0) {
            // A new list is made only when rows exist, so with a null cursor or zero rows the list
            // already in audioList is kept.
            audioList = new ArrayList<>();
            while (cursor.moveToNext()) {
                String album_id=cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                Log.d("dating123", "loadAudio: " + data);
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                Log.d("tellmetitle", "loadAudio: " + title);
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                Log.d("tellmealbum", "loadAudio: " + album);
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                // A row without a duration reads as 0 ms, so every reader of the list can parse it.
                String duration = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));

                audioList.add(new Audio(data, title, album, artist,album_id,duration));
                Log.d("Miralist", "loadAudio: "+audioList);
            }
        }
        cursor.close();
    }


    /**
     * Opens the system audio-effects panel for the audio session of the service player, tagged as
     * music content.
     */
    public static void openEqualizer(@NonNull Activity activity) {
        final int sessionId = App4life_MediaPlayerService.mediaPlayer.getAudioSessionId();
        // When the session id is ERROR_BAD_VALUE nothing is opened.
        if (sessionId != AudioEffect.ERROR_BAD_VALUE) {
            try {
                Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
                effects.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                // If no activity handles the intent, ActivityNotFoundException is caught and
                // nothing else happens.
                activity.startActivityForResult(effects, 0);
            }catch (ActivityNotFoundException notFound) {
            }
        }
    }




    /**
     * Keeps list entries whose lower-cased title contains the query as typed or lower-cased. An
     * empty query matches every title, because contains("") is always true.
     */
    public void filterQuery(String query) {
        final ArrayList<Audio> filteredList = new ArrayList<>();

        for (Audio model : audioList) {
            final String text = model.getTitle().toLowerCase();
            if (text.contains(query)) {
                filteredList.add(model);
            }else if (text.contains(query.toLowerCase())){
                filteredList.add(model);
            }
        }

        // audioList itself is never changed here, so each later query, including an empty one,
        // filters the full list again.
        songsAdapter.setFilter(filteredList,App4life_AudioPlayerDisplay.this);
    }
    /**
     * Asks for fullscreen through the decor view flag and hides the action bar when the window has
     * one.
     */
    public void hideStatusBar()
    {
        final View decorView = getWindow().getDecorView();

        // Setting the flag replaces any other system UI flags on the decor view with this one.
        decorView
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        ActionBar actionBar = getActionBar();
        if(actionBar != null)
            actionBar.hide();
    }

    /**
     * Metadata for an opened file; the MediaStore lookup in onCreate fills these fields, and they
     * build its Audio entry.
     */
    public  String album,artist,title,duration,albumId;



    /**
     * Back first returns from listing2 to listing1. Only when listing2 is not visible does it open
     * App4life_MainActivity2 and finish this activity.
     */
    @Override
    public void onBackPressed() {

        if(listing2.getVisibility()==View.VISIBLE)
        {
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        }
        else
        {
            Intent intent=new Intent(getApplicationContext(),App4life_MainActivity2.class);
            startActivity(intent);
            finish();
        }

    }
    /**
     * The order matters. Views are looked up before loadAudio and initRecyclerView use them, the
     * list is loaded before an opened file is appended to it, and the tickers and listeners are
     * attached after the playback state is set up.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app4life_audio_player_display);
        // Starting from an empty list keeps size() and add valid when loadAudio finds no rows.
        audioList = new ArrayList<>();

        pause=findViewById(R.id.pause1);
        play=findViewById(R.id.play1);
        nexttitle=findViewById(R.id.nexttitle);
        nextVideo = findViewById(R.id.nextVideo);
        previousVideo = findViewById(R.id.previousvideo);
        mSeekBar = findViewById(R.id.audio_seekbar1);
        mPlayTimeTextView = findViewById(R.id.audio_time);
        mPlayTimeTextView1 = findViewById(R.id.audio_time1);
        // bottomLayout and bottomlayout, seeklayout and seekLayout, and nextSongTitleLayout and
        // nextsongpreview are each looked up by the same id, so each pair refers to one view.
        nextSongTitleLayout=findViewById(R.id.nextsongpreview);
        bottomLayout=findViewById(R.id.boottomlayout);
        seeklayout=findViewById(R.id.seekLayout);
        cutAudioButton = findViewById(R.id.cutaudio);
        topLayout=findViewById(R.id.toplayout);
        bottomlayout=findViewById(R.id.boottomlayout);
        seekLayout=findViewById(R.id.seekLayout);
        addLayout=findViewById(R.id.add_layout);
        nextsongpreview=findViewById(R.id.nextsongpreview);
        listing1=findViewById(R.id.listing1);
        listing2=findViewById(R.id.listing2);
        playlist=findViewById(R.id.playlist);
        play12=findViewById(R.id.play12);
        pause12=findViewById(R.id.pause11);
        nextVideo1=findViewById(R.id.nextVideo1);
        previousvideo1=findViewById(R.id.previousvideo1);
        seekBarSecondary=findViewById(R.id.audio_seekbar122);
        nexttitle1=findViewById(R.id.nexttitle1);
        equalizer1=findViewById(R.id.equalizer1);
        cuter=findViewById(R.id.cut);
        share=findViewById(R.id.share);
        topLayout1=findViewById(R.id.toplayout1);


        searchEditText=findViewById(R.id.editText);
        searchLayout=findViewById(R.id.searchlayout);
        listLayout=findViewById(R.id.listlayout);
        totalaudio=findViewById(R.id.totalaudio);
        totalaudio1=findViewById(R.id.totalaudio1);
        showfull = findViewById(R.id.showfull);
        deleteButton = findViewById(R.id.dlt);
        noRecordLayout=findViewById(R.id.norecetlayout1);
        Log.d("songststus", "onCreate: " + App4life_MainActivity2.songstatus);
        // Keeps the soft keyboard closed on entry even though the search field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A TextView with marquee ellipsizing scrolls only while it is selected.
        nexttitle.setSelected(true);
        // Data URI of the launching intent; a non-null value selects the opened-file branch below,
        // and null selects the restore branch.
        Uri uri = getIntent().getData();
        loadAudio();
        Log.d("sizebata", "onCreate: " + audioList.size());
        initRecyclerView();
        final PackageManager pm = App4life_AudioPlayerDisplay.this.getPackageManager();
        final Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        // The equalizer button is shown only when some installed activity resolves the
        // effects-panel intent, so openEqualizer has somewhere to go.
        if (intent.resolveActivity(pm) != null) {
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);

        } else {
            equalizer1.setVisibility(View.GONE);
        }




        // Handle audio data received from another application
        if(uri!=null){
            Log.d("jhansi12345678", "onCreate: first123");
            // The content is copied into the app's own storage, so the service and
            // MediaMetadataRetriever work on a plain file path.
            String copiedPath = getRealPathFromURI(uri,this);
            file_title_name=getfiletitleFromURI(uri,this);
            Log.d("indixing789", "getRealPathFromURI: "+copiedPath);
            // The copy is also stored in App4life_MainActivity2.tempFile, which the cut buttons
            // read while Manager is "file".
            App4life_MainActivity2.tempFile = new File(copiedPath);
            Log.d("getpathgettinggg", "onCreate: "+ App4life_MainActivity2.tempFile);
            Path =App4life_MainActivity2.tempFile.getAbsolutePath();

            if(App4life_MainActivity2.tempFile!=null){

                File file = new File(copiedPath);
                // Reads the duration in milliseconds from the copied file rather than from the
                // content URI.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(this, Uri.fromFile(file));
                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    // release frees the retriever's native resources; on newer SDKs it declares
                    // IOException, hence the try.
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Integer division gives whole seconds, e.g. "215730" ms becomes 215 s. A file
                // with no duration metadata gives null here, and parseInt then throws
                // NumberFormatException.
                String totalduration = Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(durationStr) / 1000);

                totalaudio1.setText(totalduration);
                totalaudio.setText(totalduration);



                Log.d("block", "onCreate: blockingarea");
                // Shows the player panels in the playing state: play visible in both panes,
                // because it is the control that pauses, and pause hidden.
                nextSongTitleLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                showfull.setVisibility(View.VISIBLE);
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
                nexttitle.setTypeface(typeface);
                nexttitle.setText(file_title_name);
                nextVideo.setVisibility(View.VISIBLE);
                previousVideo.setVisibility(View.VISIBLE);
                seeklayout.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);
                // Only ALBUM, ARTIST, TITLE, DURATION and ALBUM_ID are read from this projection
                // below.
                String projection[] = { MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.TITLE,MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.ALBUM_ID,};
                // Looks up the MediaStore row whose DISPLAY_NAME equals the copy's name, which is the
                // opened file's own name (the copy's path is never in MediaStore). If several rows
                // match, the last one wins. If none match, the title is the file's name, the
                // duration the one read above, and album, artist and albumId stay null.
                String selection = MediaStore.Audio.Media.DISPLAY_NAME + " = ?";
                String[] selectionArgs={file_title_name};
                title = file_title_name;
                duration = durationStr;
                // The cursor is queried and closed within this branch.
                Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,"");

                while (cursor.moveToNext()) {
                    album = cursor.getString(cursor.getColumnIndex(projection[0]));
                    artist = cursor.getString(cursor.getColumnIndex(projection[1]));
                    title = cursor.getString(cursor.getColumnIndex(projection[3]));
                    duration = String.valueOf(cursor.getLong(cursor.getColumnIndex(projection[6])));
                    albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                }
                cursor.close();
                // Appended as the last entry of the list, the position that the index stored below
                // points at.
                audioList.add(new Audio(Path, title, album, artist,albumId,duration));
                Log.d("tellmelistt", "onCreate: "+copiedPath);
                // File mode makes the cut buttons edit the copy and makes a later restore take its
                // title from file_title_name.
                Manager = "file";
                Log.d("filemanagerlist", "onCreate: "+serviceBound);
                // Not bound yet: other players are stopped, the list and index are stored, and the
                // service is started and bound so that serviceConnection4 can set serviceBound.
                if(!serviceBound){

                    // Players that are playing have their notification removed before they are
                    // stopped; the second group of checks then stops any player still held, such
                    // as a paused one, without touching its notification.
                    if(App4life_MediaPlayerService2.mediaPlayer2!=null && App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){
                        App4life_MediaPlayerService2.context1.removeNotification();
                        App4life_MediaPlayerService2.mediaPlayer2.stop();
                        App4life_MediaPlayerService2.mediaPlayer2=null;
                    }
                    if(App4life_MediaPlayerService1.mediaPlayer1!=null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying()){
                        App4life_MediaPlayerService1.context1.removeNotification();
                        App4life_MediaPlayerService1.mediaPlayer1.stop();
                        App4life_MediaPlayerService1.mediaPlayer1=null;
                    }
                    if(App4life_MediaPlayerService3.mediaPlayer3!=null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying()){
                        App4life_MediaPlayerService3.context2.removeNotification();
                        App4life_MediaPlayerService3.mediaPlayer3.stop();
                        App4life_MediaPlayerService3.mediaPlayer3=null;
                    }

                    if(App4life_MediaPlayerService2.mediaPlayer2!=null){
                        App4life_MediaPlayerService2.mediaPlayer2.stop();
                        App4life_MediaPlayerService2.mediaPlayer2=null;
                    }
                    if(App4life_MediaPlayerService1.mediaPlayer1!=null){
                        App4life_MediaPlayerService1.mediaPlayer1.stop();
                        App4life_MediaPlayerService1.mediaPlayer1=null;
                    }
                    if(App4life_MediaPlayerService3.mediaPlayer3!=null){
                        App4life_MediaPlayerService3.mediaPlayer3.stop();
                        App4life_MediaPlayerService3.mediaPlayer3=null;
                    }

                    StorageUtil storage = new StorageUtil(this);
                    storage.storeAudio(audioList);
                    // The stored index is the position of the appended file, the last entry.
                    storage.storeAudioIndex(audioList.size() - 1);

                    // Starting the service and then binding it means it runs as a started service,
                    // not only while a client is bound.
                    Intent playerIntent = new Intent(this, App4life_MediaPlayerService.class);

                    startService(playerIntent);
                    bindService(playerIntent, serviceConnection4, Context.BIND_AUTO_CREATE);
                }

                else
                {
                    Log.d("nhretd", "playAudio:ELSE " + serviceBound);
                    // Already bound: the same players are stopped and the list and index are
                    // stored as above, and a broadcast then takes the place of binding.
                    if(App4life_MediaPlayerService2.mediaPlayer2!=null && App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){
                        App4life_MediaPlayerService2.context1.removeNotification();
                        App4life_MediaPlayerService2.mediaPlayer2.stop();
                        App4life_MediaPlayerService2.mediaPlayer2=null;
                    }
                    if(App4life_MediaPlayerService1.mediaPlayer1!=null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying()){
                        App4life_MediaPlayerService1.context1.removeNotification();
                        App4life_MediaPlayerService1.mediaPlayer1.stop();
                        App4life_MediaPlayerService1.mediaPlayer1=null;
                    }
                    if(App4life_MediaPlayerService3.mediaPlayer3!=null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying()){
                        App4life_MediaPlayerService3.context2.removeNotification();
                        App4life_MediaPlayerService3.mediaPlayer3.stop();
                        App4life_MediaPlayerService3.mediaPlayer3=null;
                    }



                    if(App4life_MediaPlayerService2.mediaPlayer2!=null){
                        App4life_MediaPlayerService2.mediaPlayer2.stop();
                        App4life_MediaPlayerService2.mediaPlayer2=null;
                    }
                    if(App4life_MediaPlayerService1.mediaPlayer1!=null){
                        App4life_MediaPlayerService1.mediaPlayer1.stop();
                        App4life_MediaPlayerService1.mediaPlayer1=null;
                    }
                    if(App4life_MediaPlayerService3.mediaPlayer3!=null){
                        App4life_MediaPlayerService3.mediaPlayer3.stop();
                        App4life_MediaPlayerService3.mediaPlayer3=null;
                    }
                    //Service is bound: store the new audioIndex and send a broadcast -> PLAY_NEW_AUDIO
                    StorageUtil storage = new StorageUtil(this);
                    // The list with the appended file and that file's index are stored, as in the
                    // unbound branch.
                    storage.storeAudio(audioList);
                    storage.storeAudioIndex(audioList.size() - 1);

                    // Sent after the index has been stored, so the new index is in place by the
                    // time the broadcast goes out.
                    Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
                    sendBroadcast(broadcastIntent);
                }
            }
        }
        else {
            Log.d("step12", "onCreate: Secondstop1234");
            Log.d("step12", "onCreate: " + App4life_MainActivity2.statusstring);
            // Restore the song UI when coming back from within the application

            if (App4life_MainActivity2.statusstring != null && App4life_MainActivity2.statusstring.equals("allsongs")) {
                // Restores the panes only when the last source was set to "allsongs" (playAudio1
                // always sets it), the service has a player, and it also has a media session.
                Log.d("step122", "onCreate: " + App4life_MainActivity2.statusstring);
                if (App4life_MediaPlayerService.mediaPlayer != null) {
                    Log.d("tellmemediaa", "onCreate: " + App4life_MediaPlayerService.mediaPlayer);
                    Log.d("tellmemediaa11", "onCreate: " + App4life_MediaPlayerService.mediaSession);
                    if (App4life_MediaPlayerService.mediaSession != null) {
                        Log.d("transportcpnyro", "onCreate: " + App4life_MediaPlayerService.transportControls);
                        seeklayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        showfull.setVisibility(View.VISIBLE);
                        Log.d("tellmemediaa1155", "onCreate: " + App4life_MediaPlayerService.mediaSession);
                        if (App4life_MediaPlayerService.mediaPlayer != null) {
                            // While playing, both panes show play, the control that pauses; while
                            // paused, they show pause.
                            if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                                Log.d("jhaa", "onCreate: workingthus");
                                pause.setVisibility(View.GONE);
                                play.setVisibility(View.VISIBLE);
                                pause12.setVisibility(View.GONE);
                                play12.setVisibility(View.VISIBLE);

                            } else {
                                Log.d("jhaa123", "onCreate: workingthussss");
                                pause.setVisibility(View.VISIBLE);
                                play.setVisibility(View.GONE);
                                pause12.setVisibility(View.VISIBLE);
                                play12.setVisibility(View.GONE);


                            }
                        }


                        previousVideo.setVisibility(View.VISIBLE);
                        nextVideo.setVisibility(View.VISIBLE);
                        nextSongTitleLayout.setVisibility(View.VISIBLE);
                        // In file mode the title comes from file_title_name. Otherwise it comes
                        // from nextaudiotitle, and the durations are read from audioList at the
                        // service's audioIndex, which must fall inside the list that loadAudio
                        // just rebuilt.
                        if (Manager.equals("file")) {
                            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
                            nexttitle.setTypeface(typeface);
                            nexttitle.setText(file_title_name);
                            nexttitle1.setText(file_title_name);
                            Log.d("nextthis", "onCreate: thisnext");


                        } else {
                            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
                            nexttitle.setTypeface(typeface);
                            nexttitle.setText(nextaudiotitle);
                            nexttitle1.setText(nextaudiotitle);
                            totalaudio.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));
                            totalaudio1.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));
                            Log.d("nextthis123", "onCreate: thisnext4343");


                        }


                        // Marked bound without binding here, so the next playAudio1 takes the
                        // broadcast path.
                        serviceBound = true;

                    }

                } else {
                    // With no player, the next playAudio1 starts and binds the service again.
                    serviceBound = false;
                }
            }

        }


        Log.d("media3", "onCreate: " + audioList.size());
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, once the text has changed.
                filterQuery(s.toString());
            }
        });

        // The playlist button returns to the list pane.
        playlist.setOnClickListener(v -> {
            listing1.setVisibility(View.VISIBLE);
            listing2.setVisibility(View.GONE);
        });


        seekBarSecondary.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeking only on fromUser keeps the tickers' own setProgress calls from moving
                // playback.
                if (App4life_MediaPlayerService.mediaPlayer != null && fromUser) {
                    Log.d("thahh11", "onProgressChanged: miradusuusdsd");
                    Log.d("brook123388888", "onProgressChanged: kanebrook");
                    // Maps 0–100 to milliseconds, e.g. 40 on a 200,000 ms track gives 80,000. The
                    // int product stays exact while the duration times 100 fits in an int, that is
                    // for durations below 21,474,837 ms.
                    int seekPos = (App4life_MediaPlayerService.mediaPlayer.getDuration() * progress) / 100;
                    App4life_MediaPlayerService.mediaPlayer.seekTo(seekPos);


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mHandler1 = new Handler();
        // runOnUiThread runs the runnable at once when called on the main thread, as here, so the
        // first tick is immediate; after that each run reposts itself.
        runOnUiThread(ticker = new Runnable() {
            @Override
            public void run() {
                if (App4life_MediaPlayerService.mediaPlayer != null) {
                    Log.d("ldklld", "run: inner");
                    currentSeconds = App4life_MediaPlayerService.mediaPlayer.getCurrentPosition() / 1000;
                    // Whole seconds are set first, then updateCurrentTimeSecondary sets the same
                    // bar to the 0–100 percentage, which is the value that stays after each tick.
                    seekBarSecondary.setProgress(currentSeconds);
                    updateCurrentTimeSecondary(App4life_AudioPlayerDisplay.this);
                } else {
                    Log.d("ldklld123", "run: outer");
                    // With no player, a new MediaPlayer is stored in the service's static field,
                    // so later ticks take the first branch; it has no data source set.
                    App4life_MediaPlayerService.mediaPlayer = new MediaPlayer();
                    int seconds = App4life_MediaPlayerService.mediaPlayer.getCurrentPosition() / 1000;
                    seekBarSecondary.setProgress(seconds);
                    updateCurrentTimeSecondary(App4life_AudioPlayerDisplay.this);
                }
                // Reposted through the handler that mHandler1 holds at the time of this run.
                mHandler1.postDelayed(this, 1000);
            }
        });

        // The service player is not null-checked here; if there was none, the first tick, which
        // ran before this listener was attached, already created one.
        play12.setOnClickListener(view -> {
            Log.d("mirakane", "onClick: Mira");
            Log.d("Tomas", "onClick: thisclick");
            // Pauses the player directly and also through transportControls, then switches both
            // panes to the paused controls.
            App4life_MediaPlayerService.mediaPlayer.pause();
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService.transportControls.pause();
        });
        pause12.setOnClickListener(view -> {


            // start is called only when the player is not already playing; transportControls.play
            // is called either way.
            if (App4life_MediaPlayerService.mediaPlayer != null) {
                if (!App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.mediaPlayer.start();
                    Log.d("pause", "onCreate: pauseworking");
                }
            }

            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService.transportControls.play();


        });

        // Previous in the mini controls: both panes are set to the playing state, the service's
        // audioIndex moves back one with wraparound, and the entry is played through playAudio1.
        previousvideo1.setOnClickListener(view -> {

            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            // From index 0 it wraps to the last entry (with 12 songs, to 11); otherwise the
            // pre-decrement moves back one before get.
            if (App4life_MediaPlayerService.audioIndex == 0) {
                //if first in the list is selected
                App4life_MediaPlayerService.audioIndex = App4life_AudioPlayerDisplay.audioList.size() - 1;
                currentAudio = App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex);
                Log.d("Sofiaholm", "onCreate: " + currentAudio);

            } else {
                currentAudio = App4life_AudioPlayerDisplay.audioList.get(--App4life_MediaPlayerService.audioIndex);
                Log.d("Sofia", "onCreate: " + currentAudio);

            }
            // Path and title are read at the new index and passed to playAudio1, which also sets
            // Manager to "list".
            allfolderpath = App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex).getData();
            nextaudiotitle = App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex).getTitle();
            playAudio1(App4life_MediaPlayerService.audioIndex, allfolderpath, nextaudiotitle);


            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
            nexttitle.setTypeface(typeface);
            nexttitle.setText(nextaudiotitle);
            nexttitle1.setText(nextaudiotitle);
            // The stored duration string in milliseconds is divided down to whole seconds for both
            // labels.
            totalaudio.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));
            totalaudio1.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));


        });

        // Next in the mini controls: both panes are set to the playing state and the index
        // advances with wraparound before playback.
        nextVideo1.setOnClickListener(view -> {
            Log.d("thisworking", "onCreate: nextvideo");
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            // From the last index it wraps to 0 (11 of 12 gives 0); otherwise the pre-increment
            // moves to the next entry before get.
            if (App4life_MediaPlayerService.audioIndex == audioList.size() - 1) {
                //if last in the list is selected
                App4life_MediaPlayerService.audioIndex = 0;
                currentAudio = audioList.get(App4life_MediaPlayerService.audioIndex);
                Log.d("audioindex", "onCreate: " + App4life_MediaPlayerService.audioIndex);
            } else {
                //if any other song is selected
                currentAudio = audioList.get(++App4life_MediaPlayerService.audioIndex);
                Log.d("audioindex", "onCreate: " + App4life_MediaPlayerService.audioIndex);
            }
            allfolderpath = audioList.get(App4life_MediaPlayerService.audioIndex).getData();

            nextaudiotitle = audioList.get(App4life_MediaPlayerService.audioIndex).getTitle();
            playAudio1(App4life_MediaPlayerService.audioIndex, allfolderpath, nextaudiotitle);
            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
            nexttitle.setTypeface(typeface);
            nexttitle.setText(nextaudiotitle);
            nexttitle1.setText(nextaudiotitle);
            totalaudio.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));
            totalaudio1.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));


        });
        // Opens the effects panel for the current session; the button is visible only when that
        // panel resolves.
        equalizer1.setOnClickListener(v -> openEqualizer(App4life_AudioPlayerDisplay.this));
        // Pauses first when audio is playing, then opens RingdroidEditActivity. In list mode it
        // passes the current list entry's path under "FILE_PATH"; in file mode it passes the
        // copied file under "Managerpath". Any other Manager value does nothing.
        cuter.setOnClickListener(view -> {

            Log.d("cutting", "onCreate: cutworking");

            if (Manager.equals("list")) {

                if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.mediaPlayer.pause();
                    App4life_MediaPlayerService.transportControls.pause();

                }
                Intent editorIntent = new Intent(this, RingdroidEditActivity.class);
                editorIntent.putExtra("FILE_PATH", audioList.get(App4life_MediaPlayerService.audioIndex).getData());
                Log.d("path", "onCreate: " + audioList.get(App4life_MediaPlayerService.audioIndex).getData());
                startActivity(editorIntent);
            } else if(Manager.equals("file")) {
                Log.d("kanettttt", "onCreate: elseworking");
                if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.mediaPlayer.pause();
                    App4life_MediaPlayerService.transportControls.pause();

                }
                Intent editorIntent = new Intent(this, RingdroidEditActivity.class);
                // tempFile is set only by the opened-file branch of onCreate.
                editorIntent.putExtra("Managerpath", App4life_MainActivity2.tempFile.getAbsolutePath());
                Log.d("path786", "onCreate: " + App4life_MainActivity2.tempFile.getAbsolutePath());
                startActivity(editorIntent);
            }

        });

        // Shares the list entry at the service's audioIndex as a FileProvider content URI with a
        // chooser.
        share.setOnClickListener(v -> {
                String path=audioList.get(App4life_MediaPlayerService.audioIndex).getData();
                Log.d("sssusus", "onClick: "+path);
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured roots.
                Uri uriForFile = FileProvider.getUriForFile(this, "com.evmeza.musicplayer.fileprovider", new File(path));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                // Gives the receiving app read access to the content URI.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
        });

        // Next in the full player, with the same steps as the mini controls' next handler.
        nextVideo.setOnClickListener(view -> {
            Log.d("thisworking", "onCreate: nextvideo");
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            if (App4life_MediaPlayerService.audioIndex == audioList.size() - 1) {
                //if last in the list is selected
                App4life_MediaPlayerService.audioIndex = 0;
                currentAudio = audioList.get(App4life_MediaPlayerService.audioIndex);
                Log.d("audioindex", "onCreate: " + App4life_MediaPlayerService.audioIndex);
            } else {
                //if any other song is selected
                currentAudio = audioList.get(++App4life_MediaPlayerService.audioIndex);
                Log.d("audioindex", "onCreate: " + App4life_MediaPlayerService.audioIndex);
            }
            allfolderpath = audioList.get(App4life_MediaPlayerService.audioIndex).getData();

            nextaudiotitle = audioList.get(App4life_MediaPlayerService.audioIndex).getTitle();
            playAudio1(App4life_MediaPlayerService.audioIndex, allfolderpath, nextaudiotitle);
            // Read again after playAudio1 at the same index, so the value is unchanged.
            nextaudiotitle = audioList.get(App4life_MediaPlayerService.audioIndex).getTitle();
            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
            nexttitle.setTypeface(typeface);
            nexttitle.setText(nextaudiotitle);
            nexttitle1.setText(nextaudiotitle);
            totalaudio.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));
            totalaudio1.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));
        });



        // Pause control of the full player: pauses directly and through transportControls, then
        // shows pause in both panes.
        play.setOnClickListener(view -> {
            Log.d("mirakane", "onClick: Mira");
            Log.d("Tomas", "onClick: thisclick");
            App4life_MediaPlayerService.mediaPlayer.pause();
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService.transportControls.pause();
        });

        // Resume control of the full player: starts the player only if it is idle and calls
        // transportControls.play, then shows play in both panes.
        pause.setOnClickListener(view -> {

            if (App4life_MediaPlayerService.mediaPlayer != null) {
                if (!App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.mediaPlayer.start();
                    Log.d("pause", "onCreate: pauseworking");
                }
            }
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService.transportControls.play();
        });
        // Previous in the full player, with the same wraparound as the mini controls' previous
        // handler (index 0 goes to the last entry).
        previousVideo.setOnClickListener(view -> {

            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            if (App4life_MediaPlayerService.audioIndex == 0) {
                //if first in the list is selected
                App4life_MediaPlayerService.audioIndex = App4life_AudioPlayerDisplay.audioList.size() - 1;
                currentAudio = App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex);
                Log.d("Sofiaholm", "onCreate: " + currentAudio);

            } else {
                currentAudio = App4life_AudioPlayerDisplay.audioList.get(--App4life_MediaPlayerService.audioIndex);
                Log.d("Sofia", "onCreate: " + currentAudio);

            }
            allfolderpath = App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex).getData();
            nextaudiotitle = App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex).getTitle();
            playAudio1(App4life_MediaPlayerService.audioIndex, allfolderpath, nextaudiotitle);
            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
            nexttitle.setTypeface(typeface);
            nexttitle.setText(nextaudiotitle);
            nexttitle1.setText(nextaudiotitle);
            totalaudio.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));
            totalaudio1.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(App4life_AudioPlayerDisplay.audioList.get(App4life_MediaPlayerService.audioIndex).getDuration()) / 1000));


        });


        // Cut button of the other pane, with the same mode-dependent behavior and extras as cuter.
        cutAudioButton.setOnClickListener(view -> {

            Log.d("cutting", "onCreate: cutworking");

            if (Manager.equals("list")) {

                if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.mediaPlayer.pause();
                    App4life_MediaPlayerService.transportControls.pause();

                }
                Intent editorIntent = new Intent(this, RingdroidEditActivity.class);
                editorIntent.putExtra("FILE_PATH", audioList.get(App4life_MediaPlayerService.audioIndex).getData());
                Log.d("path", "onCreate: " + audioList.get(App4life_MediaPlayerService.audioIndex).getData());
                startActivity(editorIntent);
            } else if(Manager.equals("file")) {
                Log.d("kanettttt", "onCreate: elseworking");
                if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.mediaPlayer.pause();
                    App4life_MediaPlayerService.transportControls.pause();

                }
                Intent editorIntent = new Intent(this, RingdroidEditActivity.class);
                editorIntent.putExtra("Managerpath", App4life_MainActivity2.tempFile.getAbsolutePath());
                Log.d("path786", "onCreate: " + App4life_MainActivity2.tempFile.getAbsolutePath());
                startActivity(editorIntent);
            }

        });

        // Leaves for App4life_MainActivity2 and finishes this activity, the same as back from
        // listing1.
        topLayout.setOnClickListener(view -> {
            Intent mainIntent = new Intent(getApplicationContext(), App4life_MainActivity2.class);
            startActivity(mainIntent);
            finish();

        });

        // Returns from the player pane to the list pane.
        topLayout1.setOnClickListener(v -> {
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        });
        // This view, the full-view button, the title preview and the seek row each open listing2
        // and hide listing1.
        bottomLayout.setOnClickListener(v -> {
            listing1.setVisibility(View.GONE);
            listing2.setVisibility(View.VISIBLE);
        });

        showfull.setOnClickListener(v -> {
            listing1.setVisibility(View.GONE);
            listing2.setVisibility(View.VISIBLE);

        });
        nextsongpreview.setOnClickListener(v -> {
            listing1.setVisibility(View.GONE);
            listing2.setVisibility(View.VISIBLE);
        });
        seekLayout.setOnClickListener(v -> {
            listing1.setVisibility(View.GONE);
            listing2.setVisibility(View.VISIBLE);
        });


        // Seek bar of the other pane, with the same 0–100 to milliseconds mapping and the same
        // fromUser guard.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("holm", "onProgressChanged: sofia");
                // Guarded by fromUser, so the tick that moves the bar every second does not seek.
                if (App4life_MediaPlayerService.mediaPlayer != null && fromUser) {
                    Log.d("seeking", "onProgressChanged: seekwar123");
                    int seekPos = (App4life_MediaPlayerService.mediaPlayer.getDuration() * progress) / 100;
                    App4life_MediaPlayerService.mediaPlayer.seekTo(seekPos);


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The field is replaced here, and from their next run on both tickers repost through this
        // new handler.
        mHandler1 = new Handler();
        // Runs immediately like ticker, then updates mSeekBar and mPlayTimeTextView every second.
        runOnUiThread(ticker1 = new Runnable() {
            @Override
            public void run() {
                if (App4life_MediaPlayerService.mediaPlayer != null) {
                    Log.d("ldklld", "run: inner");
                    currentSeconds = App4life_MediaPlayerService.mediaPlayer.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(currentSeconds);
                    updateCurrentTime(App4life_AudioPlayerDisplay.this);
                } else {
                    Log.d("ldklld123", "run: outer");
                    App4life_MediaPlayerService.mediaPlayer = new MediaPlayer();
                    int seconds = App4life_MediaPlayerService.mediaPlayer.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(seconds);
                    updateCurrentTime(App4life_AudioPlayerDisplay.this);
                }
                // Each run schedules the next one; only onDestroy's removeCallbacks stops the
                // loop.
                mHandler1.postDelayed(this, 1000);
            }
        });
        //BannerView Facebook ADs
        adView = new AdView(this, App4life_Splash_activity.Facebook_Banner_ID , AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);


        // A 90 dp-high banner using App4life_Splash_activity's id is added to banner_container and
        // starts loading at once.
        adContainer.addView(adView);
        adView.loadAd();

    }
    /**
     * Destroys the banner and removes the tickers' pending posts before the framework teardown;
     * without removing them the tickers would keep reposting and keep updating this activity's
     * views after it is gone.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        mHandler1.removeCallbacks(ticker);
        mHandler1.removeCallbacks(ticker1);
        super.onDestroy();
    }


    /**
     * Handles a pick from the list: closes the keyboard, marks the list as the source, plays the
     * entry through playAudio1, switches to listing2 and fills both panes' labels. adapterposition
     * is used directly as an index into audioList, both for playback and for the durations.
     */
    public void onItemClicked(int adapterposition, String nextaudiotitle, String allfolderpath) {

        hideKeyboard();
        // Setting statusstring to "allsongs" lets a later onCreate restore the player panes.
        App4life_MainActivity2.statusstring ="allsongs";
        App4life_MainActivity2.songstatus= "allsongs";
        this.allfolderpath = allfolderpath;
        Log.d("alldifiififif", "onItemClicked: " + this.allfolderpath);
        // List mode makes the cut buttons use the path of the list entry.
        Manager = "list";
        // The title handed on is the field's value at this point; the nextaudiotitle argument is
        // copied into the field only further down.
        playAudio1(adapterposition, this.allfolderpath, this.nextaudiotitle);
        final PackageManager pm = App4life_AudioPlayerDisplay.this.getPackageManager();
        final Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        // The effects-panel check is repeated on each pick, so the button follows the apps
        // installed at that moment.
        if (intent.resolveActivity(pm) != null) {
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);
        } else {
            equalizer1.setVisibility(View.GONE);
        }
        listing1.setVisibility(View.GONE);
        listing2.setVisibility(View.VISIBLE);
        // Duration string in milliseconds divided down to whole seconds, e.g. "245000" gives 245.
        totalaudio.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(audioList.get(adapterposition).getDuration()) / 1000));
        totalaudio1.setText(Utils1.makeShortTimeString(App4life_AudioPlayerDisplay.this, Integer.parseInt(audioList.get(adapterposition).getDuration()) / 1000));

        nextSongTitleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        showfull.setVisibility(View.VISIBLE);
        seeklayout.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);


        // Stored after playAudio1 has run, so the labels below show the picked title.
        this.nextaudiotitle = nextaudiotitle;
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle.setTypeface(typeface);
        nexttitle.setText(this.nextaudiotitle);
        nexttitle1.setText(this.nextaudiotitle);
    }
    /**
     * Nothing beyond the framework behavior; the tickers keep running while the activity is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Plays the entry at audioindex and sets the source to "allsongs" and Manager to "list". When
     * the service is not bound, it stores the list and index, stops the other services' players
     * that are playing, and starts and binds the service. When it is bound, it stops them, stores
     * only the index and broadcasts.
     */
    public void playAudio1(final int audioindex, String allfolderpath, String nextaudiotitle) {
        App4life_MainActivity2.statusstring = "allsongs";
        this.allfolderpath = allfolderpath;
        this.nextaudiotitle = nextaudiotitle;
        Log.d("songpath", "playAudio1: " + this.allfolderpath);
        Log.d("songpath12", "playAudio1: " + serviceBound);
        Manager = "list";
        //Check is service is active
        if (!serviceBound) {
            // The full list is stored only on this path; the bound path below stores just the
            // index.
            Log.d("dhan12121255", "playAudio: workingdddd12");
            StorageUtil storage = new StorageUtil(this);
            storage.storeAudio(audioList);
            storage.storeAudioIndex(audioindex);
            Log.d("miraka", "onCreate: " + audioindex);
            // Unlike the onCreate branch, this stops only players that are playing and removes no
            // notifications.
            if(App4life_MediaPlayerService1.mediaPlayer1 != null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying())
            {
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1 = null;
                Log.d("fgfgfggfgfg", "onClick: Idasasas");
            }
            if(App4life_MediaPlayerService3.mediaPlayer3 != null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying())
            {
                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3 = null;

            }
            if(App4life_MediaPlayerService2.mediaPlayer2 != null && App4life_MediaPlayerService2.mediaPlayer2.isPlaying())
            {
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2 = null;
            }
            Log.d("nullllllll333", "playAudio1: "+ App4life_MediaPlayerService.mediaPlayer);
            // Starting the service and then binding it keeps the service running as a started
            // service, and the bind makes serviceConnection4 set serviceBound for later calls.
            Intent playerIntent = new Intent(App4life_AudioPlayerDisplay.this, App4life_MediaPlayerService.class);
            startService(playerIntent);
            bindService(playerIntent, serviceConnection4, Context.BIND_AUTO_CREATE);
        }
        else {

            // Only this first check also removes that service's notification before stopping its
            // player.
            if(App4life_MediaPlayerService1.mediaPlayer1 != null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying())
            {
                App4life_MediaPlayerService1.context1.removeNotification();
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1 = null;
                Log.d("fgfgfggfgfg", "onClick: Idasasas");
            }
            if(App4life_MediaPlayerService1.mediaPlayer1 != null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying())
            {
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1 = null;
            }
            if(App4life_MediaPlayerService3.mediaPlayer3 != null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying())
            {
                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3 = null;

            }
            if(App4life_MediaPlayerService2.mediaPlayer2 != null && App4life_MediaPlayerService2.mediaPlayer2.isPlaying())
            {
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2 = null;
            }
            Log.d("nhretd22224343", "playAudio:ELSE " + App4life_MediaPlayerService.mediaPlayer);
            //Service is active
            //Send a broadcast to the service -> PLAY_NEW_AUDIO
            //Store the new audioIndex
            StorageUtil storage = new StorageUtil(this);
            // The index is stored before the broadcast is sent, so it is already in place when the
            // broadcast goes out.
            storage.storeAudioIndex(audioindex);

            Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
            sendBroadcast(broadcastIntent);
        }
    }

}
