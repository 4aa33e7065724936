/*
 * Shows the user's favourite songs, loaded from a database adapter, and plays them through
 * App4life_MediaPlayerService2. The screen toggles between a list view (listing1) and a full
 * player view (listing2). A tapped row goes through onItemClicked to playAudio. playAudio either
 * starts and binds the service, after saving the list and index in StorageUtil, or sends
 * Broadcast_PLAY_NEW_AUDIO to a service already marked bound. Playback state lives in static
 * fields shared with other classes: the adapter's pos1, flag1 and position, the services' static
 * players, and App4life_MainActivity2.statusstring. Two handler loops refresh the seek bars and
 * remaining-time labels once a second.
 */
package com.evmeza.musicplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Most views and playback fields are static, so every handler, and any instance of this class,
 * reads and writes the same values. Each field is reassigned when onCreate runs again.
 */
public class App4life_Favlist extends AppCompatActivity {
    public static LinearLayout showfull , seeklayout , nextSongTitleLayout,listing1,listing2,bottomLayout;
    public static ImageView nextSeekBar;
    /**
     * Action string sent by playAudio when serviceBound is already true, to ask the running
     * service for the index just stored in StorageUtil.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.valdioveliu.valdio.audioplayer.PlayNewAudio";
    public static final String Recent= "favourite";
    public static TextView totalaudio1,totalaudio2 , empty;
    public static ImageView previousvideo1,share,dlt,equalizer1 , playlist , previousSeekBar , nextVideo1 ,play12, pause12;
    public static SeekBar mSeekBar;
    public SeekBar secondSeekBar;
    /**
     * nextaudiotitle holds the title of the song just started, not the following one. onCreate
     * writes it back into both title views when the player is restored. favouritesongpath is
     * rewritten by playAudio and by every next/previous handler.
     */
    public static String foldersongpath2, pathing2,nextaudiotitle,Path;
    /**
     * total is the duration string taken from the model at pos1 and shown unchanged in totalaudio1
     * and totalaudio2.
     */
    public static String total,favouritesongpath;
    public static TextView nexttitle1 ,nexttitle5;
    public TextView mPlayTimeTextView,mPlayTimeTextView1 ;
    public Handler mHandler1;
    /**
     * Replaced from the database in each onCreate. The RecyclerView adapter, pos1, and the share,
     * cut and delete handlers all index into this one list, so removing an entry shifts every
     * later index down by one.
     */
    public static List<App4life_countmodel> audioList = new ArrayList<>();
    /**
     * Written by both tick loops. It ends up unused, since each refresh call then sets the seek
     * bars from a percentage.
     */
    public int currentSeconds;
    public ImageView previousButton, nextButton,cutButton ;
    public static ImageView cuter;
    public static ImageButton pause,play;
    public RecyclerView favouriteList;
    public RelativeLayout  addLayout ,topLayout,listLayout,noRecentLayout,topLayoutSecond;
    public App4life_myDBAdapter dbAdapter;
    public LinearLayout seekLayout,nextsonglayout,boottomlayout;
    //variable use for service and playing song
    public static App4life_MediaPlayerService2 player2;
    /**
     * Set by serviceConnection2, and forced to true in onCreate when favourite playback is being
     * restored. playAudio uses it to choose between starting the service and broadcasting to it.
     */
    public static boolean serviceBound = false;

    public App4life_Favlist (){
    }
    /**
     * Shows remaining time, not elapsed time, and sets mSeekBar as a percentage of the duration
     * (0–100). Example: duration 200000 ms at position 50000 ms gives formatTime(150000) = "02:30"
     * and progress 25. A fresh player reporting 0 for both values makes the float division 0/0 =
     * NaN, which the int cast turns into 0.
     */
    private void displayCurrentTime() {

        if (App4life_MediaPlayerService2.mediaPlayer2 == null) return ;
        String streamPosition = formatTime( App4life_MediaPlayerService2.mediaPlayer2.getDuration() -
                App4life_MediaPlayerService2.mediaPlayer2.getCurrentPosition());
        mPlayTimeTextView.setText(streamPosition);
        float timeElapsed=App4life_MediaPlayerService2.mediaPlayer2.getCurrentPosition();
        int duration=App4life_MediaPlayerService2.mediaPlayer2.getDuration();
        float percent=(timeElapsed/duration)*100;

        mSeekBar.setProgress((int) percent);

    }



    /**
     * Same calculation as displayCurrentTime, but drives the full-player views: mPlayTimeTextView1
     * and secondSeekBar.
     */
    private void displayCurrentTimeSecond() {

        if (App4life_MediaPlayerService2.mediaPlayer2 == null) return ;
        String streamPosition = formatTime( App4life_MediaPlayerService2.mediaPlayer2.getDuration() -
                App4life_MediaPlayerService2.mediaPlayer2.getCurrentPosition());
        mPlayTimeTextView1.setText(streamPosition);
        float timeElapsed=App4life_MediaPlayerService2.mediaPlayer2.getCurrentPosition();
        int duration=App4life_MediaPlayerService2.mediaPlayer2.getDuration();
        float percent=(timeElapsed/duration)*100;

        secondSeekBar.setProgress((int) percent);

    }

    /**
     * Static entry point that the tick runnables call with the activity reference, so the private
     * display method runs on that instance.
     */
    public static void refreshCurrentTime(App4life_Favlist activity) {
        activity.displayCurrentTime();

    }
    public static void refreshCurrentTimeSecond(App4life_Favlist activity) {
        activity.displayCurrentTimeSecond();

    }

    /**
     * Integer division drops fractions at each step. The hour part is printed only when it is
     * nonzero. Example: 3725000 ms is 3725 s, 62 min and 1 h, which gives "1:02:05". 150000 ms
     * gives "02:30".
     */
    private String formatTime(int timeInMills) {
        int timeInSeconds = timeInMills / 1000;
        int minutes = timeInSeconds / 60;
        int hours = minutes / 60;
        return (hours == 0 ? "" : hours + ":")
                + String.format(Locale.US, "%02d:%02d",
                minutes % 60, timeInSeconds % 60);
    }

    public static String Manager = "file";


    /**
     * Requires App4life_MediaPlayerService2.mediaPlayer2 to be non-null; the tick loops create one
     * if it is missing. Asks the system effects panel to attach to that player's audio session as
     * music. If no activity handles the intent, the exception is caught and nothing happens.
     */
    public static void openEqualizer(@NonNull Activity activity) {
        int sessionId = App4life_MediaPlayerService2.mediaPlayer2.getAudioSessionId();
        // ERROR_BAD_VALUE as the session id means there is no session to hand to the effects
        // panel, so the request is skipped.
        if (sessionId != AudioEffect.ERROR_BAD_VALUE) {
            try {
                final Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
                effects.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                activity.startActivityForResult(effects, 0);
            } catch (ActivityNotFoundException notFound) {
            }
        }
    }

    // service connection for song service
    public static final  ServiceConnection serviceConnection2 = new ServiceConnection() {

        // Keeps the bound service instance in the static player2 and marks it bound. From then on
        // playAudio broadcasts instead of starting the service again.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //get service
            player2 = ((App4life_MediaPlayerService2.LocalBinder) service).getService();

            serviceBound = true;


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the connection to the service is lost unexpectedly, not
            // on unbind. The next playAudio call then starts and binds the service again.
            serviceBound = false;
        }
    };

    /**
     * The first back press closes the full player and returns to the list. Otherwise it opens
     * App4life_MainActivity2 and finishes this screen instead of using the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (listing2.getVisibility()==View.VISIBLE){
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        }else {
            Intent act = new Intent(App4life_Favlist.this,App4life_MainActivity2.class);
            startActivity(act);
            finish();
        }



    }

    @SuppressLint({"WrongViewCast", "CutPasteId", "NewApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which return null without an inflated
        // layout.
        setContentView(R.layout.activity_appl4life_favlist);

        favouriteList = findViewById(R.id.favlist);
        pause = findViewById(R.id.pause1);
        play = findViewById(R.id.play1);
        nextButton = findViewById(R.id.nextVideo);
        previousButton = findViewById(R.id.previousvideo);
        mSeekBar = findViewById(R.id.audio_seekbar1);
        mPlayTimeTextView = findViewById(R.id.audio_time);
        totalaudio1 = findViewById(R.id.totalaudio1);
        totalaudio2 = findViewById(R.id.totalaudio2);
        mPlayTimeTextView1 = findViewById(R.id.audio_time1);
        nextSongTitleLayout = findViewById(R.id.nextsongpreview);
        bottomLayout = findViewById(R.id.boottomlayout);
        nextSeekBar = findViewById(R.id.next_seek_bar);
        seeklayout = findViewById(R.id.seekLayout);
        cutButton = findViewById(R.id.cutaudio);
        topLayout = findViewById(R.id.toplayout);
        // boottomlayout, seekLayout and nextsonglayout look up the same ids as bottomLayout,
        // seeklayout and nextSongTitleLayout. Each pair refers to one view.
        boottomlayout = findViewById(R.id.boottomlayout);
        seekLayout = findViewById(R.id.seekLayout);
        addLayout = findViewById(R.id.add_layout);
        nextsonglayout = findViewById(R.id.nextsongpreview);
        listing1 = findViewById(R.id.listing1);
        listing2 = findViewById(R.id.listing2);
        playlist = findViewById(R.id.playlist);
        playlist = findViewById(R.id.playlist);
        play12 = findViewById(R.id.play12);
        pause12 = findViewById(R.id.pause11);
        nextVideo1 = findViewById(R.id.nextVideo1);
        previousvideo1 = findViewById(R.id.previousvideo1);
        secondSeekBar = findViewById(R.id.audio_seekbar112);
        nexttitle1 = findViewById(R.id.nexttitle1);
        equalizer1 = findViewById(R.id.equalizer1);
        cuter = findViewById(R.id.cut);
        share = findViewById(R.id.share);
        dlt = findViewById(R.id.dlt);
        empty = findViewById(R.id.empty);
        topLayoutSecond = findViewById(R.id.toplayout1);
        nexttitle5 = findViewById(R.id.nexttitle5);
        showfull = findViewById(R.id.showfull);
        listLayout= findViewById(R.id.listlayout);
        noRecentLayout= findViewById(R.id.norecetlayout1);

        // Delete stays hidden until a favourite is picked; onItemClicked shows it.
        dlt.setVisibility(View.GONE);
        dbAdapter =new App4life_myDBAdapter(App4life_Favlist.this);

        audioList = new ArrayList<>();
        // The database list replaces the static list each time the screen is created, so indexes
        // kept from an earlier visit refer to this new list.
        audioList = dbAdapter.getData1();
        Log.d("diksgaa1233", "onCreate: "+audioList.size());

        // With no favourites only the empty-state layout is shown. No adapter is attached, so
        // favouriteList.getAdapter() stays null in that case.
        if (audioList.size()>0){
            favouriteList.setVisibility(View.VISIBLE);
            favouriteList.setLayoutManager(new LinearLayoutManager(App4life_Favlist.this));

            favouriteList.setAdapter(new App4life_Favourite_Adapter(audioList, App4life_Favlist.this));

        }else {
            noRecentLayout.setVisibility(RelativeLayout.VISIBLE);
        }
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        // The equalizer button is shown only if some installed activity can handle the audio
        // effects panel intent; openEqualizer relies on the same action.
        if (intent.resolveActivity(getPackageManager()) != null) {
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);
        } else {

            equalizer1.setVisibility(View.GONE);
        }

        //function for see status string and controller for play , pause and next
        if (App4life_MainActivity2.statusstring!=null){
            // Restores the player only when the last playback source was the favourites list and
            // the service has a media session. Other sources leave these views as the layout
            // defines them.
            if (App4life_MainActivity2.statusstring.equals("favouritesong")){
                if (App4life_MediaPlayerService2.mediaSession2!=null){

                    Log.d("ineermfg", "onCreate: inside");
                    seeklayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    showfull.setVisibility(View.VISIBLE);
                    if (App4life_MediaPlayerService2.mediaPlayer2!=null){
                        // While the player is playing, the play buttons are visible and act as
                        // pause; their click handlers pause. The pause buttons are shown while
                        // paused and resume.
                        if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){
                            Log.d("firstplaying", "onCreate: playinhggg");
                            pause.setVisibility(View.GONE);
                            play.setVisibility(View.VISIBLE);
                            pause12.setVisibility(View.GONE);
                            play12.setVisibility(View.VISIBLE);

                        }else {
                            Log.d("ldkflkcg", "onCreate: xzcxc");
                            pause.setVisibility(View.VISIBLE);
                            play.setVisibility(View.GONE);
                            pause12.setVisibility(View.VISIBLE);
                            play12.setVisibility(View.GONE);
                        }
                    }

                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    nextSongTitleLayout.setVisibility(View.VISIBLE);
                    nexttitle5.setText(nextaudiotitle);
                    nexttitle5.setText(nextaudiotitle);
                    nexttitle1.setText(nextaudiotitle);
                    Log.d("gfgff", "onCreate: "+ nextaudiotitle);
                    // pos1 must still be a valid index in the freshly loaded list; otherwise get
                    // throws.
                    total = audioList.get(App4life_Favourite_Adapter.pos1).getDuration();
                    totalaudio1.setText(total);
                    totalaudio2.setText(total);
                    // Marks the service as bound even though this instance has not bound it, so
                    // the next playAudio call broadcasts to the running service instead of
                    // starting it.
                    serviceBound = true;

                }

            }
        }else {
            // Reached only when nothing has played yet (statusstring is null). The player strip
            // and seek area are hidden until a row is tapped.
            nextSongTitleLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            showfull.setVisibility(View.GONE);

        }
        if (App4life_MediaPlayerService2.mediaPlayer2!=null){
            if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){
                Log.d("play12345", "onCreate: playig");
            }else {
                Log.d("play12345", "onCreate: playigstop");
                Log.d("bataoo", "onCreate: "+serviceBound);


            }
        }

        // Steps pos1 forward with wrap-around. While flag1 is 0, the start point comes from the
        // adapter's position or the service's audioIndex; afterwards pos1 alone is stepped.
        // Example with 5 songs and flag1 0: position 4 gives pos1 0; position 2 with audioIndex 3
        // gives (3+1)%5 = 4; audioIndex 1 gives position+1 = 3. With flag1 1, pos1 4 wraps to 0.
        nextButton.setOnClickListener(v -> {

            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            Log.d("g122222222111", "onCreate: "+ App4life_MediaPlayerService1.audioIndex);
            if (App4life_Favourite_Adapter.flag1==0){
                if (App4life_Favourite_Adapter.position==(audioList.size()-1)) {

                    App4life_Favourite_Adapter.pos1 = 0;
                    App4life_Favourite_Adapter.flag1 = 1;
                } else {
                    int serviceIndex = App4life_MediaPlayerService2.audioIndex ;
                    if (serviceIndex>1){
                        App4life_Favourite_Adapter.pos1 = (serviceIndex+1) % audioList.size();
                        App4life_Favourite_Adapter.flag1 = 1;
                    }else {
                        App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.position+1;
                        App4life_Favourite_Adapter.flag1 = 1;
                        Log.d("first1", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
                    }

                }

            }else {
                if (App4life_Favourite_Adapter.pos1 ==(audioList.size() - 1)) {


                    App4life_Favourite_Adapter.pos1 = 0;
                    App4life_Favourite_Adapter.flag1 = 1;
                } else {
                    App4life_Favourite_Adapter.pos1 += 1;
                    Log.d("first2", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
                }
            }
            Log.d("firstelse3", "onCreate: "+ AlbumSongsAdapter.pos);


            // Set before playAudio so the kind of change is already recorded when playback of the
            // new index is triggered.
            App4life_MainActivity2.Nextaudio2 = "nextsong";

            // Path, title and duration are all read at the same new pos1, so the labels match the
            // song passed to playAudio.
            favouritesongpath = audioList.get(App4life_Favourite_Adapter.pos1).getPath();
            playAudio(App4life_Favourite_Adapter.pos1 ,favouritesongpath);
            nextaudiotitle = audioList.get(App4life_Favourite_Adapter.pos1).getSongsname();
            nexttitle5.setText(nextaudiotitle);
            nexttitle1.setText(nextaudiotitle);
            total = audioList.get(App4life_Favourite_Adapter.pos1).getDuration();
            totalaudio1.setText(total);
            totalaudio2.setText(total);

        });

        // Shown while paused, so tapping it resumes. It starts the player directly when it is not
        // playing, then also sends play through the service's transport controls, which must be
        // non-null.
        pause.setOnClickListener(v -> {
            if (App4life_MediaPlayerService2.mediaPlayer2!=null){
                //code to pause and start audio
                if (!App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){

                    App4life_MediaPlayerService2.mediaPlayer2.start();
                }
            }
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);

            App4life_MediaPlayerService2.transportControls2.play();
        });

        // The strip, the expand view and the next-title bar all open the full player by swapping
        // listing1 for listing2.
        bottomLayout.setOnClickListener(v -> {
            listing2.setVisibility(View.VISIBLE);
            listing1.setVisibility(View.GONE);
        });
        showfull.setOnClickListener(v -> {
            listing2.setVisibility(View.VISIBLE);
            listing1.setVisibility(View.GONE);
        });
        nextSongTitleLayout.setOnClickListener(v -> {
            listing2.setVisibility(View.VISIBLE);
            listing1.setVisibility(View.GONE);
        });
        // Same effect as back from the list view: return to App4life_MainActivity2 and close this
        // screen.
        topLayout.setOnClickListener(v -> {
            Intent act = new Intent(App4life_Favlist.this,App4life_MainActivity2.class);
            startActivity(act);
            finish();
        });
        topLayoutSecond.setOnClickListener(v -> {
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        });

        // Shown while playing, so tapping it pauses both the player and the media session. All
        // four play/pause buttons are switched together so the list strip and full player agree.
        play.setOnClickListener(v -> {
            Log.d("worki123", "onCreate: playworkiny");
            App4life_MediaPlayerService2.mediaPlayer2.pause();
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService2.transportControls2.pause();
        });


        // Steps pos1 backward with wrap-around, using the same flag1 rule as the next button.
        // Example with 5 songs and flag1 0: position 0 gives pos1 4; audioIndex 3 gives 2;
        // audioIndex 1 at position 2 gives 1. With flag1 1, pos1 0 wraps to 4; otherwise pos1
        // drops by one.
        previousButton.setOnClickListener(v -> {
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            Log.d("first12", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
            if (App4life_Favourite_Adapter.flag1==0){
                if (App4life_Favourite_Adapter.position==0) {


                    App4life_Favourite_Adapter.pos1 = audioList.size() -1;
                    App4life_Favourite_Adapter.flag1 = 1;
                } else {
                    int serviceIndex = App4life_MediaPlayerService2.audioIndex ;
                    if (serviceIndex>1){
                        App4life_Favourite_Adapter.pos1 = serviceIndex-1;
                        App4life_Favourite_Adapter.flag1 = 1;
                    }else {
                        App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.position-1;
                        App4life_Favourite_Adapter.flag1 = 1;
                        Log.d("first122", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
                    }

                }

            }else {
                if (App4life_Favourite_Adapter.pos1 ==0) {

                    App4life_Favourite_Adapter.pos1 = audioList.size() -1;
                    Log.d("first122", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
                } else {
                    App4life_Favourite_Adapter.pos1 -= 1;
                    Log.d("first123", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
                }
            }


            // Marks a backward change before playback of the new index is triggered, mirroring
            // "nextsong" in the next handlers.
            App4life_MainActivity2.Nextaudio2 = "backsong";
            favouritesongpath = audioList.get(App4life_Favourite_Adapter.pos1).getPath();
            playAudio(App4life_Favourite_Adapter.pos1 ,favouritesongpath);
            nextaudiotitle = audioList.get(App4life_Favourite_Adapter.pos1).toString();
            playAudio(App4life_Favourite_Adapter.pos1 ,favouritesongpath);
            nextaudiotitle = audioList.get(App4life_Favourite_Adapter.pos1).getSongsname();
            nexttitle5.setText(nextaudiotitle);
            nexttitle1.setText(nextaudiotitle);
            total = audioList.get(App4life_Favourite_Adapter.pos1).getDuration();
            totalaudio1.setText(total);
            totalaudio2.setText(total);
            Log.d("backtitle", "onClick: "+ nextaudiotitle);
        });
        // Pauses playback first if a song is playing, then opens RingdroidEditActivity with the
        // path at pos1. The extras are passed under "favpath" and "favextra".
        cutButton.setOnClickListener(v -> {

            if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){
                App4life_MediaPlayerService2.mediaPlayer2.pause();
                App4life_MediaPlayerService2.transportControls2.pause();
                play12.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.VISIBLE);
            }

            final String currentSongPath=audioList.get(App4life_Favourite_Adapter.pos1).getPath();
            Log.d("favpath11", "onCreate: "+currentSongPath);
            Intent getAudio=new Intent(this, RingdroidEditActivity.class);
            getAudio.putExtra("favpath",currentSongPath);
            getAudio.putExtra("favextra","favextra1");
            startActivity(getAudio);
        });

        // Only user drags seek, so the tick loops' own setProgress calls do not move playback.
        // Progress is a percentage of the duration.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                    if(fromUser){
                        Log.d("thaur1233", "onProgressChanged: rohanverma");

                        int duration=App4life_MediaPlayerService2.mediaPlayer2.getDuration();
                        // Integer math runs before the float assignment. Example: duration 200000
                        // ms at progress 30 gives 6000000/100 = 60000 ms, so playback seeks to
                        // 1:00.
                        float timeElapsed = (duration*progress)/100;

                        App4life_MediaPlayerService2.mediaPlayer2.seekTo((int) timeElapsed);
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

        // runOnUiThread runs this at once, since onCreate is already on the UI thread. After that
        // it reposts itself every 1000 ms until onDestroy clears mHandler1.
        mHandler1 = new Handler();
        // When the service has no player yet, a bare MediaPlayer is stored in its static field.
        // That keeps later handlers that call mediaPlayer2 directly from meeting null. The seconds
        // value set first is replaced within the same tick by the percentage from
        // refreshCurrentTime.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                    Log.d("ldklld", "run: inner");
                    currentSeconds = App4life_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / 1000;

                    mSeekBar.setProgress(currentSeconds);
                    refreshCurrentTime(App4life_Favlist.this);

                }else {
                    Log.d("ldklld123", "run: outer");
                    App4life_MediaPlayerService2.mediaPlayer2 = new MediaPlayer();
                    int seconds = App4life_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / 1000;

                    mSeekBar.setProgress(seconds);
                    refreshCurrentTime(App4life_Favlist.this);

                }
                mHandler1.postDelayed(this, 1000);
            }
        });

// Returns from the full player to the list without changing playback.
playlist.setOnClickListener(v -> {
    listing1.setVisibility(View.VISIBLE);
    listing2.setVisibility(View.GONE);
});

        // Same percent-to-milliseconds seek as mSeekBar, for the full-player bar.
        secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                    if(fromUser){
                        Log.d("thahh11", "onProgressChanged: diksdusuusdsd");
                        Log.d("thaur123388888", "onProgressChanged: rohanverma");

                        int duration=App4life_MediaPlayerService2.mediaPlayer2.getDuration();
                        float timeElapsed = (duration*progress)/100;

                        App4life_MediaPlayerService2.mediaPlayer2.seekTo((int) timeElapsed);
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

        // Reassigning mHandler1 does not stop the first loop. That runnable reads the field each
        // time it reposts, so both loops keep ticking once a second on this handler, until
        // onDestroy clears it.
        mHandler1 = new Handler();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same tick as the first loop, but feeds secondSeekBar and mPlayTimeTextView1
                // through refreshCurrentTimeSecond.
                if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                    Log.d("ldklld", "run: inner");
                    currentSeconds = App4life_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / 1000;

                    secondSeekBar.setProgress(currentSeconds);
                    refreshCurrentTimeSecond(App4life_Favlist.this);

                }else {
                    Log.d("ldklld123", "run: outer");
                    App4life_MediaPlayerService2.mediaPlayer2 = new MediaPlayer();
                    int seconds = App4life_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / 1000;

                    secondSeekBar.setProgress(seconds);
                    refreshCurrentTimeSecond(App4life_Favlist.this);

                }
                mHandler1.postDelayed(this, 1000);
            }
        });


// Full-player twin of play: pauses, and switches all four buttons to the paused state.
play12.setOnClickListener(v -> {
    Log.d("worki123", "onCreate: playworkiny");
    App4life_MediaPlayerService2.mediaPlayer2.pause();
    play12.setVisibility(View.GONE);
    pause12.setVisibility(View.VISIBLE);
    play.setVisibility(View.GONE);
    pause.setVisibility(View.VISIBLE);

    App4life_MediaPlayerService2.transportControls2.pause();
});


// Full-player twin of pause: resumes, and switches all four buttons to the playing state.
pause12.setOnClickListener(v -> {
    if (App4life_MediaPlayerService2.mediaPlayer2!=null) {
        //code to pause and start audio
        if (!App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {

            App4life_MediaPlayerService2.mediaPlayer2.start();
        }
    }
    pause12.setVisibility(View.GONE);
    play12.setVisibility(View.VISIBLE);
    pause.setVisibility(View.GONE);
    play.setVisibility(View.VISIBLE);
    App4life_MediaPlayerService2.transportControls2.play();
});

// Shares the file at pos1 through FileProvider. The authority string must match a provider
// declared for this app, and getUriForFile throws IllegalArgumentException for paths outside its
// configured roots. The read-permission flag lets the receiving app open the URI.
share.setOnClickListener(view -> {
    final String SongPath = audioList.get(App4life_Favourite_Adapter.pos1).getPath();
    Uri uriForFile = FileProvider.getUriForFile(App4life_Favlist.this,"com.evmeza.musicplayer.fileprovider",new File(SongPath));
    Intent shareintent  = new Intent(Intent.ACTION_SEND);
    shareintent.setType("audio/*");
    shareintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    shareintent.putExtra(Intent.EXTRA_STREAM , uriForFile);
    startActivity(Intent.createChooser(shareintent , "Share Sound File"));
});

// Pauses if playing, then removes the favourite at pos1 from the database and from audioList, and
// returns to the list view.
dlt.setOnClickListener(v -> {
    if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){
        App4life_MediaPlayerService2.mediaPlayer2.pause();
        App4life_MediaPlayerService2.transportControls2.pause();
        play12.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        pause.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.VISIBLE);
    }
    // The path is read before remove(), because after the removal pos1 points at the next entry,
    // which is the first one when the last was removed.
    final String deletepath = audioList.get(App4life_Favourite_Adapter.pos1).getPath();
    Toast.makeText(this,"Deleted",Toast.LENGTH_SHORT).show();
    Log.d("pathsgdhsgds", "onClick: " + deletepath);
    dbAdapter.deletefav(audioList.get(App4life_Favourite_Adapter.pos1).getPath());
    audioList.remove(App4life_Favourite_Adapter.pos1);
    // Wraps pos1 when the removed entry was the last. Example: 3 songs, pos1 2, removal leaves
    // size 2, so pos1 becomes 0. Removing the only song leaves size 0 and pos1 0.
    if (App4life_Favourite_Adapter.pos1 == audioList.size()) {
        App4life_Favourite_Adapter.pos1 = 0;
    }
    // The delete button becomes visible only after a row tap, so an adapter is attached by the
    // time this runs.
    favouriteList.getAdapter().notifyDataSetChanged();

    listing1.setVisibility(View.VISIBLE);
    listing2.setVisibility(View.GONE);
});
// Opens the system effects panel for the current session; the button is visible only if onCreate
// or onItemClicked found a handler.
equalizer1.setOnClickListener(v -> {
    openEqualizer(this);
});



// Same index stepping as nextButton, for the full-player control; the two copies must be changed
// together.
nextVideo1.setOnClickListener(v -> {
    play.setVisibility(View.VISIBLE);
    pause.setVisibility(View.GONE);
    play12.setVisibility(View.VISIBLE);
    pause12.setVisibility(View.GONE);
    Log.d("g122222222111", "onCreate: "+ App4life_MediaPlayerService1.audioIndex);
    if (App4life_Favourite_Adapter.flag1==0){
        if (App4life_Favourite_Adapter.position==(audioList.size()-1)) {

            App4life_Favourite_Adapter.pos1 = 0;
            App4life_Favourite_Adapter.flag1 = 1;
        } else {
            int serviceIndex = App4life_MediaPlayerService2.audioIndex ;
            if (serviceIndex>1){
                App4life_Favourite_Adapter.pos1 = (serviceIndex+1) % audioList.size();
                App4life_Favourite_Adapter.flag1 = 1;
            }else {
                App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.position+1;
                App4life_Favourite_Adapter.flag1 = 1;
                Log.d("first1", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
            }

        }

    }else {
        if (App4life_Favourite_Adapter.pos1 ==(audioList.size() - 1)) {


            App4life_Favourite_Adapter.pos1 = 0;
            App4life_Favourite_Adapter.flag1 = 1;
        } else {
            App4life_Favourite_Adapter.pos1 += 1;
            Log.d("first2", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
        }
    }
    Log.d("firstelse3", "onCreate: "+ AlbumSongsAdapter.pos);


    App4life_MainActivity2.Nextaudio2 = "nextsong";

    favouritesongpath = audioList.get(App4life_Favourite_Adapter.pos1).getPath();
    playAudio(App4life_Favourite_Adapter.pos1 ,favouritesongpath);
    nextaudiotitle = audioList.get(App4life_Favourite_Adapter.pos1).getSongsname();
    nexttitle5.setText(nextaudiotitle);
    nexttitle1.setText(nextaudiotitle);
    total = audioList.get(App4life_Favourite_Adapter.pos1).getDuration();
    totalaudio1.setText(total);
    totalaudio2.setText(total);

});


// Same index stepping as previousButton, for the full-player control; keep both in step.
previousvideo1.setOnClickListener(v -> {
    play.setVisibility(View.VISIBLE);
    pause.setVisibility(View.GONE);
    play12.setVisibility(View.VISIBLE);
    pause12.setVisibility(View.GONE);
    Log.d("first12", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
    if (App4life_Favourite_Adapter.flag1==0){
        if (App4life_Favourite_Adapter.position==0) {


            App4life_Favourite_Adapter.pos1 = audioList.size() -1;
            App4life_Favourite_Adapter.flag1 = 1;
        } else {
            int serviceIndex = App4life_MediaPlayerService2.audioIndex ;
            if (serviceIndex>1){
                App4life_Favourite_Adapter.pos1 = serviceIndex-1;
                App4life_Favourite_Adapter.flag1 = 1;
            }else {
                App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.position-1;
                App4life_Favourite_Adapter.flag1 = 1;
                Log.d("first122", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
            }

        }

    }else {
        if (App4life_Favourite_Adapter.pos1 ==0) {

            App4life_Favourite_Adapter.pos1 = audioList.size() -1;
            Log.d("first122", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
        } else {
            App4life_Favourite_Adapter.pos1 -= 1;
            Log.d("first123", "initMediaPlayer: "+ AlbumSongsAdapter.pos);
        }
    }


    App4life_MainActivity2.Nextaudio2 = "backsong";
    favouritesongpath = audioList.get(App4life_Favourite_Adapter.pos1).getPath();
    playAudio(App4life_Favourite_Adapter.pos1 ,favouritesongpath);
    nextaudiotitle = audioList.get(App4life_Favourite_Adapter.pos1).toString();
    playAudio(App4life_Favourite_Adapter.pos1 ,favouritesongpath);
    nextaudiotitle = audioList.get(App4life_Favourite_Adapter.pos1).getSongsname();
    nexttitle5.setText(nextaudiotitle);
    nexttitle1.setText(nextaudiotitle);
    total = audioList.get(App4life_Favourite_Adapter.pos1).getDuration();
    totalaudio1.setText(total);
    totalaudio2.setText(total);
});


// Same pause-then-edit flow as cutButton, from the full-player view, passing the path at pos1.
cuter.setOnClickListener(v -> {

    if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){
        App4life_MediaPlayerService2.mediaPlayer2.pause();
        App4life_MediaPlayerService2.transportControls2.pause();
        play12.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        pause.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.VISIBLE);

    }


    final String currentSongPath=audioList.get(App4life_Favourite_Adapter.pos1).getPath();
    Log.d("favpath11", "onCreate: "+currentSongPath);
    Intent getAudio=new Intent(this, RingdroidEditActivity.class);
    getAudio.putExtra("favpath",currentSongPath);
    getAudio.putExtra("favextra","favextra1");
    startActivity(getAudio);

});
        //set ads
        AdView mAdView;
        // Loads a banner into the layout's AdView with a default request.
        mAdView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();


        mAdView.loadAd(adRequest);
    }

    /**
     * Takes the tapped row's position and path, marks favourites as the playback source, stops the
     * main service's player if it is playing, and plays the row. It then switches to the full
     * player in its playing state. It does not change pos1, which share, cut and delete use.
     */
    public void onItemClicked(int position,String SongPath) {
        Log.d("jhansiii12233", "onItemClicked: "+SongPath);
        App4life_MainActivity2.statusstring = "favouritesong";
        if (App4life_MediaPlayerService.mediaPlayer!=null && App4life_MediaPlayerService.mediaPlayer.isPlaying()){
            App4life_MediaPlayerService.mediaPlayer.stop();
            Log.d("fgfgfggfgfg", "onClick: Kavyasasas");
        }


        // "adapter" marks that playback was chosen from the list, unlike "nextsong" and "backsong"
        // from the step buttons.
        App4life_MainActivity2.Nextaudio2 = "adapter";
        playAudio(position,SongPath);
        //changes on ui according to play and pause the music layout

        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if (intent.resolveActivity(getPackageManager()) != null) {

            equalizer1.setVisibility(View.VISIBLE);
        } else {

            equalizer1.setVisibility(View.GONE);
        }
        listing1.setVisibility(View.GONE);
        listing2.setVisibility(View.VISIBLE);
        nextSongTitleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        showfull.setVisibility(View.VISIBLE);
        seeklayout.setVisibility(View.VISIBLE);
        // Delete appears only from here, once a song has been picked.
        dlt.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);
        // Duration and title come from audioList at the tapped position, so that position must
        // index the same list the adapter shows.
        String timetotal = audioList.get(position).getDuration();
        totalaudio1.setText(timetotal);
        totalaudio2.setText(timetotal);
        nextaudiotitle = audioList.get(position).getSongsname();
        Log.d("nextt33333", "onItemClicked: "+ audioList.get(position).getSongsname());
        nexttitle1.setText(nextaudiotitle);
        nexttitle5.setText(nextaudiotitle);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both tick loops repost through mHandler1, so clearing it stops them with this screen.
        mHandler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    /**
     * Records favourites as the source, then stops and releases the players of the other three
     * services so only this one plays. If serviceBound is false, it saves the whole list and
     * index, then starts and binds the service. Otherwise it saves only the index and broadcasts
     * Broadcast_PLAY_NEW_AUDIO.
     */
    public void playAudio(int position,String SongPath) {
        App4life_MainActivity2.statusstring = "favouritesong";


        //Check is service is active

        favouritesongpath=SongPath;
        Log.d("command1233", "onStartCommand: " + position);
        Log.d("commandfavourite", "onStartCommand: " + favouritesongpath);
        Log.d("commandfavourite", "onStartCommand: " + serviceBound);

        // serviceBound becomes true only when serviceConnection2 connects, asynchronously, so a
        // second call before that also takes this branch and starts the service again.
        if (!serviceBound) {
            Log.d("nhretd", "playAudio: IF"+serviceBound);
            StorageUtil storage = new StorageUtil(this);
            // The full list and the index are stored before the service is started, so they are
            // already in StorageUtil when the service comes up.
            storage.storeAudio(audioList);

            Log.d("rohanvv", "playAudio: "+audioList);
            storage.storeAudioIndex(position);

            // Players that are playing also have their notification removed through the service
            // context. The later null checks then stop and release any player still left, even a
            // paused one, and clear its field.
            if (App4life_MediaPlayerService1.mediaPlayer1!=null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                App4life_MediaPlayerService1.context1.removeNotification();
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();
                App4life_MediaPlayerService1.mediaPlayer1 = null;
                Log.d("fgfgfggfgfg", "onClick: Kavyasasas");
            }
            if (App4life_MediaPlayerService3.mediaPlayer3!=null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                App4life_MediaPlayerService3.context2.removeNotification();
                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3.release();
                App4life_MediaPlayerService3.mediaPlayer3 = null;
            }
            if (App4life_MediaPlayerService.mediaPlayer!=null && App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                App4life_MediaPlayerService.context.removeNotification();
                App4life_MediaPlayerService.mediaPlayer.stop();
                App4life_MediaPlayerService.mediaPlayer.release();
                App4life_MediaPlayerService.mediaPlayer = null;
                Log.d("fgfgfggfgfg", "onClick: Kavyasasas");
            }
            if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();
                App4life_MediaPlayerService1.mediaPlayer1 = null;

            }
            if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3.release();
                App4life_MediaPlayerService3.mediaPlayer3 = null;

            }


            if (App4life_MediaPlayerService.mediaPlayer != null) {
                App4life_MediaPlayerService.mediaPlayer.stop();
                App4life_MediaPlayerService.mediaPlayer.release();
                App4life_MediaPlayerService.mediaPlayer = null;

            }
            // startService keeps the service running apart from this binding; bindService with
            // BIND_AUTO_CREATE then delivers the binder to serviceConnection2.
            Intent playerIntent2 = new Intent(this, App4life_MediaPlayerService2.class);
            startService(playerIntent2);
            bindService(playerIntent2, serviceConnection2, Context.BIND_AUTO_CREATE);
        } else {
            Log.d("nhretd12333", "playAudio:ELSE foofoffofofofo");

            // Only the index is stored here. StorageUtil keeps whatever list was last stored by
            // the other branch, so entries deleted since then are not removed from it here.
            StorageUtil storage = new StorageUtil(this);
            storage.storeAudioIndex(position);
            Log.d("position", "playAudio: "+position);
            if (App4life_MediaPlayerService1.mediaPlayer1!=null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                App4life_MediaPlayerService1.context1.removeNotification();
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();
                App4life_MediaPlayerService1.mediaPlayer1 = null;
                Log.d("fgfgfggfgfg", "onClick: Kavyasasas");
            }
        if (App4life_MediaPlayerService3.mediaPlayer3!=null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
            App4life_MediaPlayerService3.context2.removeNotification();
            App4life_MediaPlayerService3.mediaPlayer3.stop();
            App4life_MediaPlayerService3.mediaPlayer3.release();
            App4life_MediaPlayerService3.mediaPlayer3 = null;
        }
        if (App4life_MediaPlayerService.mediaPlayer!=null && App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
            App4life_MediaPlayerService.context.removeNotification();
            App4life_MediaPlayerService.mediaPlayer.stop();
            App4life_MediaPlayerService.mediaPlayer.release();
            App4life_MediaPlayerService.mediaPlayer = null;
            Log.d("fgfgfggfgfg", "onClick: Kavyasasas");
        }
            if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();
                App4life_MediaPlayerService1.mediaPlayer1 = null;

            }
            if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3.release();
                App4life_MediaPlayerService3.mediaPlayer3 = null;

            }
            if (App4life_MediaPlayerService.mediaPlayer != null) {
                App4life_MediaPlayerService.mediaPlayer.stop();
                App4life_MediaPlayerService.mediaPlayer.release();
                App4life_MediaPlayerService.mediaPlayer = null;

            }

            //Service is active
            //Send a broadcast to the service -> PLAY_NEW_AUDIO
            Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
            // App4life_MediaPlayerService2 registers for this same action.
            sendBroadcast(broadcastIntent);
        }
    }

}
