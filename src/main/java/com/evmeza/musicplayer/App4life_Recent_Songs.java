/*
 * Shows the recently played songs kept by App4life_myDBAdapter and plays them through
 * App4life_MediaPlayerService3, whose static player, media session, transport controls and index
 * this screen reads and writes directly. onCreate loads the rows, wires two parallel sets of
 * controls, and starts two one-second tick loops that copy the player position into the seek bars
 * and time labels. A tap in the list goes to onItemClicked, and list taps, next and previous all
 * end in playAudio. playAudio stops the players of the other three services and then either starts
 * and binds the service or, once bound, stores the new index and broadcasts. Static fields carry
 * the current path, title and bound flag across re-creations of the screen.
 */
package com.evmeza.musicplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("ALL")
public class App4life_Recent_Songs extends AppCompatActivity {
    /**
     * Action of the broadcast that playAudio sends once the service is bound; the intent carries
     * no extras, so the index to play travels only through StorageUtil.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.example.audioplayer.PlayNewAudio";
    public RecyclerView recentList;
    /**
     * Static so they outlive the instance that found them; onCreate assigns every one of them
     * again each time the screen is created.
     */
    public static ImageView equalizer1,playlist,play12,pause12,nextVideo1,previousvideo1,cuter, share;
    public AdView adView;
    public static String Manager = "file";
    public App4life_myDBAdapter dbAdapter;
    /**
     * Holds the database rows read in onCreate. It is static, so playAudio, the next and previous
     * handlers and the onCreate restore path all index the same list, and each new instance
     * replaces it.
     */
    public static List<App4life_Lastplayed> audioList = new ArrayList<>();
    public static String Path;
    /**
     * Title of the song last started from this screen; static, so a re-created screen can put it
     * back into nexttitle when it restores the panel.
     */
    public static String nextaudiotitle;
    /**
     * Value stored in App4life_MainActivity2.Allalbum whenever a song starts here.
     */
    public static final String Recentsong = "recent";
    public static String total;
    public TextView mPlayTimeTextView1;
   public static TextView nexttitle,nexttitle1,totalaudio1,totalaudio2,empty;
   public static LinearLayout bottomLayout,nextSongTitleLayout,seeklayout,showfull,listing2,listing1;
    public ImageView previousVideoButton;
    public static ImageButton pause, play;
    public ImageView nextVideoButton;
    public static ImageView nextSeekBar, previousSeekBar;
    public ImageView cutAudioButton;
    public TextView mPlayTimeTextView;
    public static ImageView dlt;
    /**
     * Path of the song last started. playAudio, next, previous and cut write it, and dlt uses it
     * as the key of the database row to delete.
     */
    public static String lastsongpath;
    /**
     * Player position in whole seconds, written by both tick loops before their display calls.
     */
    public int currentPositionSeconds;
    public RelativeLayout topLayout,addLayout,listLayout,topLayout1,noRecentLayout;
    public static SeekBar mSeekBar;
    /**
     * Chooses playAudio's branch: false starts and binds App4life_MediaPlayerService3, true sends
     * a broadcast instead. It turns true in onServiceConnected or when onCreate restores a running
     * session, and false in onServiceDisconnected.
     */
    public static boolean serviceBound = false;
    /**
     * Service instance taken from the LocalBinder in onServiceConnected.
     */
    public static App4life_MediaPlayerService3 player3;
    /**
     * Handler the tick loops repost through; onDestroy clears its queue.
     */
    public Handler mHandler1;
    public static String foldersongpath2,file_title_name,pathing2;
    public LinearLayout bottomLayoutView,seekLayoutView,nextSongPreview;
    public SeekBar seekBar1;

    public App4life_Recent_Songs() {
    }

    /**
     * This is a static entry point for the tick loops. activity is the screen whose views are
     * updated.
     */
    public static void updateTimeDisplay(App4life_Recent_Songs activity) {
        activity.displayCurrentTime();
    }

    /**
     * Counterpart of updateTimeDisplay for the second tick loop, which writes mPlayTimeTextView1
     * and seekBar1.
     */
    public static void updateTimeDisplay1(App4life_Recent_Songs activity) {
        activity.displayCurrentTime1();
    }


    /**
     * Opens the system audio effect panel for the session of
     * App4life_MediaPlayerService3.mediaPlayer3, which must not be null when this runs; the tick
     * loops store a MediaPlayer there whenever they find none.
     */
    public static void openEqualizer(@NonNull final Activity activity) {
        final int sessionId = App4life_MediaPlayerService3.mediaPlayer3.getAudioSessionId();

        if (sessionId == AudioEffect.ERROR_BAD_VALUE) {
            // no audio session id
            return;
        }

        // The extras tie the panel to this session and mark the content as music. The catch covers
        // devices where no activity handles the action, and the tap then does nothing.
        try {
            final Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
            effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
            effects.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);

            activity.startActivityForResult(effects, 0);
        } catch (ActivityNotFoundException notFound) {

            // equalizer not found
        }
    }

    /**
     * Back first closes the player panel (listing2) and shows the list again. Only when the list
     * is already showing does it open App4life_MainActivity2 and finish this screen.
     */
    @Override
    public void onBackPressed(){
        if (listing2.getVisibility() == View.VISIBLE){
            listing2.setVisibility(View.GONE);

            listing1.setVisibility(View.VISIBLE);

        }else{

            Intent intent = new Intent(this, App4life_MainActivity2.class);
            startActivity(intent);
            finish();
        }



    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app4life_recent__songs);
        recentList = findViewById(R.id.recentlist);
        pause = findViewById(R.id.pause1);
        play = findViewById(R.id.play1);
        nexttitle = findViewById(R.id.nexttitle);
        nextVideoButton = findViewById(R.id.nextVideo);
        previousVideoButton = findViewById(R.id.previousvideo);
        mSeekBar = findViewById(R.id.audio_seekbar1);
        mPlayTimeTextView = findViewById(R.id.audio_time);
        nextSongTitleLayout = findViewById(R.id.nextsongpreview);
        bottomLayout = findViewById(R.id.boottomlayout);
        nextSeekBar = findViewById(R.id.next_seek_bar);
        seeklayout = findViewById(R.id.seekLayout);
        cutAudioButton = findViewById(R.id.cutaudio);
        topLayout = findViewById(R.id.toplayout);
        mPlayTimeTextView1 = findViewById(R.id.audio_time1);
        bottomLayoutView = findViewById(R.id.boottomlayout);
        seekLayoutView = findViewById(R.id.seekLayout);

        addLayout = findViewById(R.id.add_layout);
        nextSongPreview = findViewById(R.id.nextsongpreview);
        listing1 = findViewById(R.id.listing1);
        listing2 = findViewById(R.id.listing2);
        playlist = findViewById(R.id.playlist);
        playlist = findViewById(R.id.playlist);
        play12 = findViewById(R.id.play12);
        pause12 = findViewById(R.id.pause11);
        nextVideo1 = findViewById(R.id.nextVideo1);
        previousvideo1 = findViewById(R.id.previousvideo1);
        seekBar1 = findViewById(R.id.audio_seekbar11);
        nexttitle1 = findViewById(R.id.nexttitle1);
        equalizer1 = findViewById(R.id.equalizer1);
        cuter = findViewById(R.id.cut);
        share = findViewById(R.id.share);
        listLayout = findViewById(R.id.listlayout);
        topLayout1 = findViewById(R.id.toplayout1);
        totalaudio1 = findViewById(R.id.totalaudio1);
        totalaudio2 = findViewById(R.id.totalaudio2);
        noRecentLayout = findViewById(R.id.norecetlayout1);
        dlt = findViewById(R.id.dlt);
        empty = findViewById(R.id.empty);
        showfull = findViewById(R.id.showfull);

        // dlt stays hidden until onItemClicked shows it.
        dlt.setVisibility(View.GONE);



        // getData replaces the empty list created just above, so audioList holds exactly the rows
        // the database returns.
        dbAdapter = new App4life_myDBAdapter(this);
        audioList = new ArrayList<>();
        audioList = dbAdapter.getData();



        Log.d("diksgaa1233", "onCreate: "+audioList.size());
        // With rows, the RecyclerView gets a vertical LinearLayoutManager and an adapter over
        // audioList that is also handed this activity. With none, the empty layout and its message
        // are shown instead.
        if (audioList.size()>0){
            recentList.setVisibility(View.VISIBLE);

            recentList.setLayoutManager(new LinearLayoutManager(this));
            App4life_RecentSong_Adapter adapter = new App4life_RecentSong_Adapter(audioList, this);
            recentList.setAdapter(adapter);
        }else {
            noRecentLayout.setVisibility(View.VISIBLE);
            empty.setVisibility(View.VISIBLE);
        }


        // The equalizer button is shown only if some installed activity resolves the effect panel
        // action; onItemClicked repeats the same check.
        Intent equalizerIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if (equalizerIntent.resolveActivity(getPackageManager()) != null) {
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);

        }else {
            equalizer1.setVisibility(View.GONE);
        }



        // The panel is restored only when the last playback came from this screen (statusstring is
        // recentsong) and App4life_MediaPlayerService3 still holds a media session.
        if (App4life_MainActivity2.statusstring != null) {
            if (App4life_MainActivity2.statusstring.equals("recentsong")) {
                if (App4life_MediaPlayerService3.mediaSession3 != null) {

                    Log.d("ineermfg", "onCreate: inside");
                    seeklayout.setVisibility(View.VISIBLE);

                    bottomLayout.setVisibility(View.VISIBLE);
                    showfull.setVisibility(View.VISIBLE);


                    if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                        // The button named play is the one shown while audio runs, and its
                        // listener pauses; pause is shown while stopped and resumes. So a playing
                        // player shows play and hides pause.
                        if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {

                            Log.d("ldkflkcg", "onCreate: ddddfdf");

                            pause.setVisibility(View.GONE);
                            play.setVisibility(View.VISIBLE);
                        } else {
                            Log.d("ldkflkcg", "onCreate: xzcxc");

                            pause.setVisibility(View.VISIBLE);
                            play.setVisibility(View.GONE);

                        }


                    }


                    previousVideoButton.setVisibility(View.VISIBLE);
                    nextVideoButton.setVisibility(View.VISIBLE);

                    nextSongTitleLayout.setVisibility(View.VISIBLE);

                    nexttitle.setText(App4life_Recent_Songs.nextaudiotitle);
                    nexttitle.setText(App4life_Recent_Songs.nextaudiotitle);

                    Log.d("audioindexrecent", "onCreate: "+App4life_MediaPlayerService3.audioIndex);


                    // The service's audioIndex is used as a position in audioList here. It must
                    // lie inside the list, or get throws IndexOutOfBoundsException.
                    Log.d("audioindexrecent", "onCreate: "+audioList.get(App4life_MediaPlayerService3.audioIndex));
                    totalaudio1.setText(audioList.get(App4life_MediaPlayerService3.audioIndex).getDuration());
                    totalaudio2.setText(audioList.get(App4life_MediaPlayerService3.audioIndex).getDuration());


                    // Marking the service as bound makes the next playAudio take the broadcast
                    // branch rather than start and bind the service again; no connection is made
                    // here.
                    App4life_Recent_Songs.serviceBound = true;


                }
            }
        }


        if (App4life_MediaPlayerService3.mediaPlayer3 != null) {


                    if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {


                        Log.d("play12345", "onCreate: playig");

                    } else {
                        Log.d("play12345", "onCreate: playigstop");
                        Log.d("bataoo", "onCreate: "+serviceBound);


                    }




        }



        // Next chooses pos2 in two modes. While flag2 is 0, the first press derives it: from the
        // last row it wraps to 0; if the service index is above 1 it takes the following index
        // modulo the size; otherwise it takes position2 + 1. flag2 then becomes 1, and later
        // presses step pos2 by one, wrapping from the last row to 0. With 5 rows: position2 4
        // gives 0, audioIndex 3 gives 4, position2 1 gives 2.
        nextVideoButton.setOnClickListener(v -> {
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);


                Log.d("g122222222111", "onCreate: "+App4life_MediaPlayerService1.audioIndex);
                if (App4life_RecentSong_Adapter.flag2 == 0) {
                    if(App4life_RecentSong_Adapter.position2==audioList.size()-1){
                        App4life_RecentSong_Adapter.pos2 = 0;
                        App4life_RecentSong_Adapter.flag2=1;
                    }else if (App4life_MediaPlayerService3.audioIndex > 1) {
                        App4life_RecentSong_Adapter.pos2 = (App4life_MediaPlayerService3.audioIndex + 1) % audioList.size();
                        App4life_RecentSong_Adapter.flag2 = 1;


                    } else {
                        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.position2 + 1;
                        App4life_RecentSong_Adapter.flag2 = 1;
                    }
                } else {

                    if (App4life_RecentSong_Adapter.pos2==audioList.size()-1){

                        App4life_RecentSong_Adapter.pos2=0;
                        App4life_RecentSong_Adapter.flag2=1;

                    }else{
                        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.pos2 + 1;

                    }

                }
            // The forward direction is recorded in App4life_MainActivity2.Nextaudio3 before the
            // song starts.
            App4life_MainActivity2.Nextaudio3="nextsong";

            // lastsongpath is set here and again inside playAudio, both times from the row at
            // pos2.
            lastsongpath = audioList.get(App4life_RecentSong_Adapter.pos2).getPath();
            playAudio(App4life_RecentSong_Adapter.pos2,lastsongpath);

            nextaudiotitle = audioList.get(App4life_RecentSong_Adapter.pos2).getSongsname();


            nexttitle.setText(nextaudiotitle);

            nexttitle1.setText(nextaudiotitle);


            // The duration text comes from the row as stored, and both duration labels show it.
            total = audioList.get(App4life_RecentSong_Adapter.pos2).getDuration();

            totalaudio1.setText(total);
            totalaudio2.setText(total);


        });

        // Resumes playback: mediaPlayer3 is started only if it exists and is not already playing.
        // Both button pairs then switch to their playing state, and transportControls3.play() is
        // called, so transportControls3 must not be null even when mediaPlayer3 is.
        pause.setOnClickListener(view -> {
            if (App4life_MediaPlayerService3.mediaPlayer3 != null){

                if (!App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                    App4life_MediaPlayerService3.mediaPlayer3.start();

                }

            }
            pause.setVisibility(View.GONE);
            pause12.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            play12.setVisibility(View.VISIBLE);

            App4life_MediaPlayerService3.transportControls3.play();

        });

        // bottomLayout, showfull and nextSongTitleLayout all open the player panel by showing
        // listing2 and hiding listing1.
        bottomLayout.setOnClickListener(view -> {
            listing2.setVisibility(View.VISIBLE);

            listing1.setVisibility(View.GONE);
        });

        showfull.setOnClickListener(view -> {
            listing2.setVisibility(View.VISIBLE);

            listing1.setVisibility(View.GONE);
        });

        nextSongTitleLayout.setOnClickListener(view -> {
            listing2.setVisibility(View.VISIBLE);

            listing1.setVisibility(View.GONE);
        });

        // The top bar leaves for App4life_MainActivity2 and finishes this screen, as back does
        // from the list.
        topLayout.setOnClickListener(view -> {
            Intent i = new Intent(App4life_Recent_Songs.this, App4life_MainActivity2.class);
            startActivity(i);
            finish();
        });

        // topLayout1 closes the panel and shows the list, as back does while listing2 is visible.
        topLayout1.setOnClickListener(view -> {
            listing2.setVisibility(View.GONE);

            listing1.setVisibility(View.VISIBLE);
        });

        // The player is stopped, released and cleared only if it is playing. Then lastsongpath is
        // removed from the database, and a new copy of this screen replaces this one so the list
        // is read again, without restoring the player panel of the song just removed.
        dlt.setOnClickListener(view -> {
            if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {




                    App4life_MediaPlayerService3.context2.removeNotification();
                    App4life_MediaPlayerService3.mediaPlayer3.stop();
                    App4life_MediaPlayerService3.mediaPlayer3.release();

                    App4life_MediaPlayerService3.mediaPlayer3 = null;





                    Log.d("fgfgfgg123", "onClick: Jordansasas");


                }
            }
            // delete1 runs whether or not anything was playing, with whatever path lastsongpath
            // holds at that moment.
            dbAdapter.delete1(lastsongpath);
            App4life_MainActivity2.statusstring = null;
            Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(App4life_Recent_Songs.this, App4life_Recent_Songs.class);
            startActivity(intent);
            finish();


        });

        // Pauses playback. mediaPlayer3 is used without a null check, so this relies on the tick
        // loops having stored a player. Both button pairs switch to their paused state before
        // transportControls3.pause().
        play.setOnClickListener(view -> {


                    Log.d("worki123", "onCreate: playworkiny");

                    App4life_MediaPlayerService3.mediaPlayer3.pause();

                    pause.setVisibility(View.VISIBLE);
                    play.setVisibility(View.GONE);
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);

                    App4life_MediaPlayerService3.transportControls3.pause();



        });



        // Previous mirrors next in the other direction. While flag2 is 0: position2 0 wraps to the
        // last row; a service index above 1 gives that index minus 1; otherwise the result is
        // position2 - 1; flag2 then becomes 1. Later presses step pos2 down by one, wrapping from
        // 0 to the last row. With 5 rows: position2 0 gives 4, audioIndex 3 gives 2, position2 1
        // gives 0.
        previousVideoButton.setOnClickListener(view -> {

            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);

                if (App4life_RecentSong_Adapter.flag2 == 0) {
                    if (App4life_RecentSong_Adapter.position2 == 0) {
                        App4life_RecentSong_Adapter.pos2 = audioList.size() - 1;
                        App4life_RecentSong_Adapter.flag2 = 1;

                    } else if (App4life_MediaPlayerService3.audioIndex > 1) {
                        App4life_RecentSong_Adapter.pos2 = App4life_MediaPlayerService3.audioIndex - 1;
                        App4life_RecentSong_Adapter.flag2 = 1;

                    } else {

                        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.position2 - 1;
                        App4life_RecentSong_Adapter.flag2 = 1;
                    }
                } else {

                    if (App4life_RecentSong_Adapter.pos2 == 0) {

                        App4life_RecentSong_Adapter.pos2 = audioList.size() - 1;
                        Log.d("first122", "initMediaPlayer: " + App4life_RecentSong_Adapter.pos2);


                    } else {
                        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.pos2 - 1;
                        Log.d("first123", "initMediaPlayer: " + App4life_RecentSong_Adapter.pos2);

                    }
                }
            // The backward direction is recorded in Nextaudio3 before the song starts.
            App4life_MainActivity2.Nextaudio3="backsong";




            lastsongpath = audioList.get(App4life_RecentSong_Adapter.pos2).getPath();
            playAudio(App4life_RecentSong_Adapter.pos2,lastsongpath);

            nextaudiotitle = audioList.get(App4life_RecentSong_Adapter.pos2).getSongsname();
            playAudio(App4life_RecentSong_Adapter.pos2,lastsongpath);

            nextaudiotitle = audioList.get(App4life_RecentSong_Adapter.pos2).getSongsname();


            nexttitle.setText(nextaudiotitle);
            Log.d("backtitle", "onClick: "+nextaudiotitle);

            // Both duration labels get the stored duration text of the newly chosen row.
            String totaltime = audioList.get(App4life_RecentSong_Adapter.pos2).getDuration();
            totalaudio1.setText(totaltime);

            totalaudio2.setText(totaltime);




        });


        // Pauses playback if it is running and leaves both button pairs in the paused state. It
        // then opens RingdroidEditActivity with the path of row pos2 under the extra key
        // recentsong.
        cutAudioButton.setOnClickListener(view -> {
            if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                App4life_MediaPlayerService3.mediaPlayer3.pause();
                App4life_MediaPlayerService3.transportControls3.pause();
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);


            }
            lastsongpath = audioList.get(App4life_RecentSong_Adapter.pos2).getPath();


            Intent ringdroidEditIntent = new Intent(App4life_Recent_Songs.this, RingdroidEditActivity.class);
            ringdroidEditIntent.putExtra("recentsong", lastsongpath);
            Log.d("nameee", "onCreate: "+lastsongpath);
            startActivity(ringdroidEditIntent);





        });




        // Only drags by the user seek. The tick loops call setProgress, which reports fromUser as
        // false, so their updates do not move playback. Progress is read as a percentage of the
        // duration in milliseconds and computed in int before the float: duration 200000 at
        // progress 25 gives 5000000 / 100 = 50000 ms.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                    if (fromUser) {
                        Log.d("thaur1233", "onProgressChanged: kimtaylor");
                        float seekPosition = App4life_MediaPlayerService3.mediaPlayer3.getDuration() * progress / 100;

                        App4life_MediaPlayerService3.mediaPlayer3.seekTo((int) seekPosition);
                    }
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
        //Make sure you update Seekbar on UI thread

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Called from onCreate on the main thread, runOnUiThread runs this Runnable at
                // once; after that it reposts itself every 1000 ms through mHandler1.
                if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                    Log.d("ldklld", "run: inner");
                    currentPositionSeconds = App4life_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / 1000;

                        // The progress set here from seconds is overwritten as a percentage by
                        // displayCurrentTime right after.
                        mSeekBar.setProgress(currentPositionSeconds);



                    updateTimeDisplay(App4life_Recent_Songs.this);
                } else {
                    Log.d("ldklld123", "run: outer");
                    // With no player, a new idle MediaPlayer is stored in the service field. From
                    // the next tick on the first branch runs, and displayCurrentTime has a player
                    // to read.
                    App4life_MediaPlayerService3.mediaPlayer3 = new MediaPlayer();


                    int startSeconds = App4life_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / 1000;


                        mSeekBar.setProgress(startSeconds);

                    updateTimeDisplay(App4life_Recent_Songs.this);
                }
                mHandler1.postDelayed(this, 1000);


            }
        });

        // Same seek handling as mSeekBar, applied through seekBar1.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                    if (fromUser) {
                        Log.d("thaur1233", "onProgressChanged: kimtaylor");
                        float seekPosition = App4life_MediaPlayerService3.mediaPlayer3.getDuration() * progress / 100;

                        App4life_MediaPlayerService3.mediaPlayer3.seekTo((int) seekPosition);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Reassigning mHandler1 leaves the first loop posting through this newer Handler. Both
        // handlers run on the main looper, so both loops keep ticking until onDestroy clears it.
        mHandler1 = new Handler();
        //Make sure you update Seekbar on UI thread

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Second loop, with the same steps as the first, writing seekBar1 and, through
                // updateTimeDisplay1, mPlayTimeTextView1.
                if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                    Log.d("ldklld", "run: inner");
                    currentPositionSeconds = App4life_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / 1000;

                    seekBar1.setProgress(currentPositionSeconds);



                    updateTimeDisplay1(App4life_Recent_Songs.this);
                } else {
                    Log.d("ldklld123", "run: outer");
                    App4life_MediaPlayerService3.mediaPlayer3 = new MediaPlayer();


                    int startSeconds = App4life_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / 1000;


                    seekBar1.setProgress(startSeconds);

                    updateTimeDisplay1(App4life_Recent_Songs.this);
                }
                mHandler1.postDelayed(this, 1000);


            }
        });

        // playlist returns from the panel to the list.
        playlist.setOnClickListener(view -> {
            listing1.setVisibility(View.VISIBLE);

            listing2.setVisibility(View.GONE);
        });

        // play12 pauses exactly as play does, also without a null check on mediaPlayer3.
        play12.setOnClickListener(view-> {


                    Log.d("worki123", "onCreate: playworkiny");

                    App4life_MediaPlayerService3.mediaPlayer3.pause();
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    play12.setVisibility(View.GONE);
                    pause12.setVisibility(View.VISIBLE);
                    App4life_MediaPlayerService3.transportControls3.pause();




        });

        // pause12 resumes exactly as pause does.
        pause12.setOnClickListener(view -> {
            if (App4life_MediaPlayerService3.mediaPlayer3 != null){

            if (!App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                App4life_MediaPlayerService3.mediaPlayer3.start();

            }
            }
            pause.setVisibility(View.GONE);
            pause12.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            play12.setVisibility(View.VISIBLE);

            App4life_MediaPlayerService3.transportControls3.play();


        });

        // The equalizer opens for the current session of mediaPlayer3.
        equalizer1.setOnClickListener(view -> openEqualizer(App4life_Recent_Songs.this));

        // nextVideo1 repeats the pos2 choice of nextVideoButton (see the trace there) and sets
        // both button pairs and both titles.
        nextVideo1.setOnClickListener(view -> {
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);

                Log.d("g122222222111", "onCreate: "+App4life_MediaPlayerService3.audioIndex);
                if (App4life_RecentSong_Adapter.flag2 == 0) {
                    if(App4life_RecentSong_Adapter.position2==audioList.size()-1){
                        App4life_RecentSong_Adapter.pos2 = 0;
                        App4life_RecentSong_Adapter.flag2=1;
                    }else if (App4life_MediaPlayerService3.audioIndex > 1) {
                        App4life_RecentSong_Adapter.pos2 = (App4life_MediaPlayerService3.audioIndex + 1) % audioList.size();
                        App4life_RecentSong_Adapter.flag2 = 1;


                    } else {
                        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.position2 + 1;
                        App4life_RecentSong_Adapter.flag2 = 1;
                    }
                } else {

                    if (App4life_RecentSong_Adapter.pos2==audioList.size()-1){

                        App4life_RecentSong_Adapter.pos2=0;
                        App4life_RecentSong_Adapter.flag2=1;

                    }else{
                        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.pos2 + 1;

                    }

                }
                App4life_MainActivity2.Nextaudio3="nextsong";

                lastsongpath = audioList.get(App4life_RecentSong_Adapter.pos2).getPath();
            playAudio(App4life_RecentSong_Adapter.pos2,lastsongpath);
            nextaudiotitle = audioList.get(App4life_RecentSong_Adapter.pos2).getSongsname();
            Log.d("titekejeke", "onCreate: "+nextaudiotitle);

            nexttitle.setText(nextaudiotitle);

            nexttitle1.setText(nextaudiotitle);


            String totaltime = audioList.get(App4life_RecentSong_Adapter.pos2).getDuration();

            totalaudio1.setText(totaltime);
            totalaudio2.setText(totaltime);

        });

        // previousvideo1 repeats the pos2 choice of previousVideoButton and updates both titles
        // and both duration labels.
        previousvideo1.setOnClickListener(view -> {

            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);

                if (App4life_RecentSong_Adapter.flag2 == 0) {
                    if (App4life_RecentSong_Adapter.position2 == 0) {
                        App4life_RecentSong_Adapter.pos2 = audioList.size() - 1;
                        App4life_RecentSong_Adapter.flag2 = 1;

                    } else if (App4life_MediaPlayerService3.audioIndex > 1) {
                        App4life_RecentSong_Adapter.pos2 = App4life_MediaPlayerService3.audioIndex - 1;
                        App4life_RecentSong_Adapter.flag2 = 1;

                    } else {

                        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.position2 - 1;
                        App4life_RecentSong_Adapter.flag2 = 1;
                    }
                } else {

                    if (App4life_RecentSong_Adapter.pos2 == 0) {

                        App4life_RecentSong_Adapter.pos2 = audioList.size() - 1;


                    } else {
                        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.pos2 - 1;

                    }
                }
            App4life_MainActivity2.Nextaudio3="backsong";



            lastsongpath = audioList.get(App4life_RecentSong_Adapter.pos2).getPath();
            playAudio(App4life_RecentSong_Adapter.pos2,lastsongpath);
            playAudio(App4life_RecentSong_Adapter.pos2,lastsongpath);

            nextaudiotitle = audioList.get(App4life_RecentSong_Adapter.pos2).getSongsname();

            nexttitle.setText(nextaudiotitle);
            nexttitle1.setText(nextaudiotitle);
            Log.d("backtitle", "onClick: "+nextaudiotitle);

            String totaltime = audioList.get(App4life_RecentSong_Adapter.pos2).getDuration();
            totalaudio1.setText(totaltime);

            totalaudio2.setText(totaltime);




        });

        // cuter pauses and opens the editor exactly as cutAudioButton does.
        cuter.setOnClickListener(view -> {
            if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                App4life_MediaPlayerService3.mediaPlayer3.pause();
                App4life_MediaPlayerService3.transportControls3.pause();
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);


            }
            lastsongpath = audioList.get(App4life_RecentSong_Adapter.pos2).getPath();


            Intent ringdroidEditIntent = new Intent(App4life_Recent_Songs.this, RingdroidEditActivity.class);
            ringdroidEditIntent.putExtra("recentsong", lastsongpath);
            Log.d("nameee", "onCreate: "+lastsongpath);
            startActivity(ringdroidEditIntent);


        });

        // Shares the file at the service's audioIndex, not at pos2. FileProvider turns the file
        // into a content URI under this app's authority and throws IllegalArgumentException if the
        // file lies outside the provider's configured paths. FLAG_GRANT_READ_URI_PERMISSION lets
        // the receiving app read the URI, and the chooser lets the user pick that app.
        share.setOnClickListener(view -> {

            String filePath = audioList.get(App4life_MediaPlayerService3.audioIndex).getPath();
            File file = new File(filePath);
            Uri uri = FileProvider.getUriForFile(this, "com.evmeza.musicplayer.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share Sound File"));

        });

        // The banner uses the placement id kept on App4life_Splash_activity and is added to
        // banner_container before loadAd is called; onDestroy destroys it.
        adView = new AdView(this,App4life_Splash_activity.Facebook_Banner_ID,AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        // adView is destroyed before super.onDestroy, and both tick loops, which repost through
        // mHandler1, stop with this screen.
        if (adView != null) {
            adView.destroy();
        }
        mHandler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    /**
     * Starts the tapped row and shows the player panel. statusstring, Allalbum and Nextaudio3 are
     * set before playAudio, so a re-created screen finds statusstring set to recentsong and
     * restores the panel. The title and duration shown come from audioList at position, and this
     * is the only place that makes dlt visible.
     */
    public void onItemClicked(int position, String path) {

        App4life_MainActivity2.statusstring = "recentsong";


        Log.d("jhansiii12233", "onItemClicked: "+ path);
        App4life_MainActivity2.Allalbum=Recentsong;

        App4life_MainActivity2.Nextaudio3="adapter";
        playAudio(position,path);
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if (intent.resolveActivity(getPackageManager()) != null) {
            equalizer1.setVisibility(View.VISIBLE);

        }else {
            equalizer1.setVisibility(View.GONE);
        }
        listing1.setVisibility(View.GONE);
        listing2.setVisibility(View.VISIBLE);

        nextSongTitleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        showfull.setVisibility(View.VISIBLE);
        seeklayout.setVisibility(View.VISIBLE);
        dlt.setVisibility(View.VISIBLE);
        // play is shown and pause hidden because a song is now starting; onCreate explains which
        // button does what.
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);

        String duration = audioList.get(position).getDuration();
        totalaudio1.setText(duration);

        totalaudio2.setText(duration);

        nextaudiotitle  = audioList.get(position).getSongsname();
        Log.d("nextt33333", "onItemClicked: "+nextaudiotitle);

        // The Poppins font is loaded from assets on every tap and applied only to nexttitle1.
        Typeface poppins = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle1.setTypeface(poppins);
        nexttitle1.setText(nextaudiotitle);


        nexttitle.setText(nextaudiotitle);

    }



    @Override
    public void onPause() {
        super.onPause();
    }



    /**
     * This plays audioList[audioIndex] through App4life_MediaPlayerService3 and stops the other
     * services' players first. path becomes lastsongpath.
     */
    public void playAudio(int audioIndex,String path) {



        // statusstring is the value onCreate checks before it restores the panel.
        App4life_MainActivity2.statusstring = "recentsong";
        App4life_MainActivity2.Allalbum=Recentsong;




        App4life_Recent_Songs.lastsongpath = path;
        Log.d("command1233", "onStartCommand: "+audioIndex);
        Log.d("recenttttt", "onStartCommand: "+App4life_Recent_Songs.lastsongpath);


        Log.d("recenttttt", "onStartCommand: "+serviceBound);

        // The App4life_MediaPlayerService player is stopped and released whether or not it is
        // playing, before either branch runs.
        if (App4life_MediaPlayerService.mediaPlayer != null){

            App4life_MediaPlayerService.mediaPlayer.stop();

            App4life_MediaPlayerService.mediaPlayer.release();
            App4life_MediaPlayerService.mediaPlayer = null;

        }




        // On the first play, the whole list and the index go to StorageUtil, then the service is
        // started and bound. While bound, only the index is rewritten and the service is told by
        // broadcast to play it. The stored list stays as it was on the first start.
        if (!serviceBound) {
            Log.d("nhretd", "playAudio: IF"+serviceBound);

            // storeAudio saves the whole of audioList and storeAudioIndex the chosen index, both
            // before the service is started.
            StorageUtil storage = new StorageUtil(this);


            storage.storeAudio(audioList);
            Log.d("taylorrr", "playAudio: "+audioList);


            storage.storeAudioIndex(audioIndex);
            // For each other service, a playing player first has its notification removed and is
            // then stopped, released and cleared. The checks after these stop any player that is
            // still present, without removing a notification.
            if (App4life_MediaPlayerService.mediaPlayer != null) {
                if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.context.removeNotification();
                    App4life_MediaPlayerService.mediaPlayer.stop();
                    App4life_MediaPlayerService.mediaPlayer.release();

                    App4life_MediaPlayerService.mediaPlayer = null;

                }
            }

            if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                if (App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    App4life_MediaPlayerService1.context1.removeNotification();
                    App4life_MediaPlayerService1.mediaPlayer1.stop();
                    App4life_MediaPlayerService1.mediaPlayer1.release();

                    App4life_MediaPlayerService1.mediaPlayer1 = null;

                }
            }

            if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    App4life_MediaPlayerService2.context1.removeNotification();
                    App4life_MediaPlayerService2.mediaPlayer2.stop();
                    App4life_MediaPlayerService2.mediaPlayer2.release();

                    App4life_MediaPlayerService2.mediaPlayer2 = null;

                }
            }

            if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();

                App4life_MediaPlayerService1.mediaPlayer1 = null;
            }

            if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2.release();

                App4life_MediaPlayerService2.mediaPlayer2 = null;
            }

            if (App4life_MediaPlayerService.mediaPlayer != null) {
                App4life_MediaPlayerService.mediaPlayer.stop();

                App4life_MediaPlayerService2.mediaPlayer2 = null;
            }




            // startService keeps the service running on its own, while bindService with
            // BIND_AUTO_CREATE delivers the binder to serviceConnection3. serviceBound turns true
            // only in that callback, which arrives later, so calls made before it also take this
            // branch.
            Intent player = new Intent(this, App4life_MediaPlayerService3.class);
        startService(player);

        bindService(player, serviceConnection3, Context.BIND_AUTO_CREATE);

        } else {
            Log.d("robinn", "playAudio:ELSE robinleesdsdsdsdsdsd");


            StorageUtil storage = new StorageUtil(App4life_Recent_Songs.this);

            // The index is stored before the broadcast goes out, and the players of the other
            // services are stopped by the same checks as in the first branch.
            storage.storeAudioIndex(audioIndex);
            Log.d("position", "playAudio: "+App4life_MediaPlayerService.mediaPlayer);


            Log.d("position", "playAudio: "+App4life_MediaPlayerService.mediaPlayer);

            if (App4life_MediaPlayerService.mediaPlayer != null) {
                if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.context.removeNotification();
                    App4life_MediaPlayerService.mediaPlayer.stop();
                    App4life_MediaPlayerService.mediaPlayer.release();

                    App4life_MediaPlayerService.mediaPlayer = null;

                }
            }

            if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                if (App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    App4life_MediaPlayerService1.context1.removeNotification();
                    App4life_MediaPlayerService1.mediaPlayer1.stop();
                    App4life_MediaPlayerService1.mediaPlayer1.release();

                    App4life_MediaPlayerService1.mediaPlayer1 = null;

                }
            }

            if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    App4life_MediaPlayerService2.context1.removeNotification();
                    App4life_MediaPlayerService2.mediaPlayer2.stop();
                    App4life_MediaPlayerService2.mediaPlayer2.release();

                    App4life_MediaPlayerService2.mediaPlayer2 = null;

                }
            }

            if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();

                App4life_MediaPlayerService1.mediaPlayer1 = null;
            }

            if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2.release();

                App4life_MediaPlayerService2.mediaPlayer2 = null;
            }

            if (App4life_MediaPlayerService.mediaPlayer != null) {
                App4life_MediaPlayerService.mediaPlayer.stop();

                App4life_MediaPlayerService2.mediaPlayer2 = null;
            }




            //Service is active
            //Send a broadcast to the service -> PLAY_NEW_AUDIO
            Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
            sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Static, so every instance of this screen shares one connection. onServiceConnected casts the
     * binder to App4life_MediaPlayerService3.LocalBinder, which works only inside the same
     * process, and keeps the service in player3. onServiceDisconnected runs when the service's
     * process goes away unexpectedly, not on unbind, and clears serviceBound so that the next
     * playAudio starts the service again.
     */
    public static final ServiceConnection serviceConnection3 = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            App4life_MediaPlayerService3.LocalBinder binder = (App4life_MediaPlayerService3.LocalBinder) service;
            player3 = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    // updating mSeekBar
    private void displayCurrentTime() {
        // Writes the remaining time and the played percentage. Duration 200000 ms at position
        // 50000 ms leaves 150000, shown as 02:30, and sets progress 25. The float cast keeps the
        // division from truncating; if getDuration returns 0 at position 0, the result is NaN,
        // which the int cast turns into 0.
        if (App4life_MediaPlayerService3.mediaPlayer3 == null)
            return;
        int duration = App4life_MediaPlayerService3.mediaPlayer3.getDuration();
        int currentPosition = App4life_MediaPlayerService3.mediaPlayer3.getCurrentPosition();
        int left = duration - currentPosition;

        mPlayTimeTextView.setText(formatTime(left));

        float progressPercent = ((float) App4life_MediaPlayerService3.mediaPlayer3.getCurrentPosition()) / App4life_MediaPlayerService3.mediaPlayer3.getDuration() * 100;


        mSeekBar.setProgress((int) progressPercent);
    }

    /**
     * Same computation as displayCurrentTime, writing mPlayTimeTextView1 and seekBar1.
     */
    private void displayCurrentTime1() {
        if (App4life_MediaPlayerService3.mediaPlayer3 == null)
            return;
        int duration = App4life_MediaPlayerService3.mediaPlayer3.getDuration();
        int currentPosition = App4life_MediaPlayerService3.mediaPlayer3.getCurrentPosition();
        int left = duration - currentPosition;

        mPlayTimeTextView1.setText(formatTime(left));

        float progressPercent = ((float) App4life_MediaPlayerService3.mediaPlayer3.getCurrentPosition()) / App4life_MediaPlayerService3.mediaPlayer3.getDuration() * 100;


        seekBar1.setProgress((int) progressPercent);
    }

    /**
     * Formats milliseconds as mm:ss and adds an unpadded hour prefix only when there is at least
     * one hour. 65000 gives 01:05; 3725000 gives 3725 s, 62 min and 1 h, so 1:02:05. Locale.US
     * keeps the digits ASCII whatever the device locale.
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return (hours == 0 ? "" : hours + ":") + String.format(Locale.US, "%02d:%02d", minutes % 60, seconds % 60);
    }



}
