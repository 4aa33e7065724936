/*
 * Lists the songs of one folder and drives a shared playback service from that list. The song
 * names and the folder come in through the intent. A tapped song goes through onItemClicked to
 * playAudio, which stops the other player services and then either starts and binds
 * App4life_MediaPlayerService1 or broadcasts a play request to it. Two mirrored sets of controls
 * keep their play and pause icons in step. They step forward or back through songNames with
 * wraparound, using indexes held in AlbumSongsAdapter statics. Once-a-second tickers refresh the
 * remaining time and the progress bars. Static fields keep the current path, title and bound flag,
 * so a new instance can rebuild the playback view in onCreate.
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
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The screen keeps two panels: listing1 holds the song list and listing2 the playback view. Most
 * clicks just switch which one is visible. Many views are static so that static helpers such as
 * showCurrentTime can reach them.
 */
public class App4life_Album_song_list_activity extends AppCompatActivity {
    /**
     * Gets its adapter and layout manager in initRecyclerView, which runs during onCreate.
     */
    public RecyclerView albumRecyclerView;

    /**
     * The view named play is shown while audio plays, and clicking it pauses. The view named pause
     * is shown while audio is paused, and clicking it resumes. pause12 and play12 follow the same
     * pattern in the other control set.
     */
    public static ImageButton play, pause;
    public static ImageView pause12, play12;
    /**
     * Progress is shown in percent (0 to 100) of the track duration, not in seconds. Both the
     * ticker and the seek handler work on that scale.
     */
    public static SeekBar mSeekBar;
    /**
     * A second progress bar for the other control set, kept in step with mSeekBar by its own
     * ticker and seek listener.
     */
    public SeekBar secondarySeekBar;
    public static TextView mPlayTimeTextView, nexttitle, mPlayTimeTextView1, nexttitle1, totalaudio1, totalaudio2;
    public ImageView nextVideoButton, previousVideoButton, cutAudioButton;
    public static ImageView share, playlist, equalizer1, nextVideo1, previousvideo1, cuter;
    /**
     * Written by the ticker as whole seconds played. For example, a position of 65400 ms gives 65.
     */
    public int currentSeconds;
    /**
     * Read from the "Albumpath" extra and only logged here.
     */
    public String albumPath;
    /**
     * Full path of the song that plays now. playAudio and the next/previous handlers set it. The
     * share and cut buttons read it, and onCreate reads it to show the duration when the view is
     * rebuilt.
     */
    public static String foldersongpath1;
    public RelativeLayout topLayout, topLayout1, addLayout, scrollLayout;
    /**
     * Name of the song that plays now. It is copied into both title views and kept static so it
     * survives when the activity is recreated.
     */
    public static String nextaudiotitle;
    public static LinearLayout nextSongTitleLayout, bottomLayout, seeklayout, showfull;
    public static LinearLayout listing1, listing2;
    /**
     * Handler that the tickers repost themselves through every 1000 ms. onDestroy clears it.
     */
    public static Handler mHandler1;
    /**
     * Set when the binding in serviceConnection1 connects.
     */
    public static App4life_MediaPlayerService1 player1;
    /**
     * Raw list of file names in the folder. Each entry's toString() is joined to the folder path
     * to make a playable file path, so list order sets the next/previous order.
     */
    public static ArrayList songNames = new ArrayList<>();
    /**
     * Folder under external storage that holds the songs, read from the "coming" extra. Paths are
     * built as storage root + "/" + pathing + "/" + name.
     */
    public static String pathing;
    /**
     * Chooses the branch in playAudio. When false, the service is started and bound. When true, a
     * broadcast is sent instead. onCreate sets it to true when it finds a live session.
     */
    public static boolean serviceBound = false;
    /**
     * Action string of the broadcast that playAudio sends once the service is bound.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.evmeza.musicplayer.PlayNewAudio";

    // Binding this Client to the AudioPlayer Service
    public static final ServiceConnection serviceConnection1 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only if the service returns its LocalBinder from onBind. The binder
            // hands over the running service instance.
            App4life_MediaPlayerService1.LocalBinder binder = (App4life_MediaPlayerService1.LocalBinder) service;
            player1 = binder.getService();
            // Set only after the instance is stored, so a true flag comes with a non-null player1.
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // onServiceDisconnected runs when the service process goes away unexpectedly. Clearing
            // the flag makes the next playAudio call start and bind again.
            serviceBound = false;
        }
    };

    //************************************************************************** CURRENT TIME

    public static void showCurrentTime1(App4life_Album_song_list_activity mainActivity) {
        // Static entry point so that code holding only an instance reference can refresh the
        // secondary time display.
        mainActivity.displayCurrentTime1();
    }

    /**
     * Shows the remaining time and the played percentage on the secondary controls. It returns
     * early when no player exists, so the views keep their old values.
     */
    private void displayCurrentTime1() {
        if (App4life_MediaPlayerService1.mediaPlayer1 == null) return;
        // Counts down rather than up. For example, a duration of 215000 ms at position 65000 ms
        // leaves 150000 ms, shown as "02:30".
        String formattedTime = formatTime(App4life_MediaPlayerService1.mediaPlayer1.getDuration() - App4life_MediaPlayerService1.mediaPlayer1.getCurrentPosition());
        mPlayTimeTextView1.setText(formattedTime);

        // The float cast keeps the fraction. For example, 65000 / 215000 × 100 is about 30.2,
        // which becomes progress 30. Integer division would give 0 for any time before the end.
        float percent = ((float) App4life_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / App4life_MediaPlayerService1.mediaPlayer1.getDuration()) * 100;
        secondarySeekBar.setProgress((int) percent);
    }


    /**
     * Same as showCurrentTime1, but for the main seek bar and time view.
     */
    public static void showCurrentTime(App4life_Album_song_list_activity mainActivity) {
        mainActivity.displayCurrentTime();
    }

    /**
     * Mirror of displayCurrentTime1 that writes to mPlayTimeTextView and mSeekBar instead.
     */
    private void displayCurrentTime() {
        if (App4life_MediaPlayerService1.mediaPlayer1 == null) return;
        String formattedTime = formatTime(App4life_MediaPlayerService1.mediaPlayer1.getDuration() - App4life_MediaPlayerService1.mediaPlayer1.getCurrentPosition());
        mPlayTimeTextView.setText(formattedTime);

        float percent = ((float) App4life_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / App4life_MediaPlayerService1.mediaPlayer1.getDuration()) * 100;
        mSeekBar.setProgress((int) percent);
    }



    /**
     * Turns milliseconds into m:ss-style text with zero-padded fields. The hours field appears
     * only when it is non-zero.
     */
    private String formatTime(int millis) {
        String output = "";
        // Each unit is divided down from the total before taking remainders. For example, 3725000
        // ms gives 3725 s, 62 min and 1 h; the remainders then give 5 s and 2 min.
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        // With the numbers above this yields "1:02:05". Under an hour, such as 150000 ms, it
        // yields "02:30" with no hour part.
        output = hours == 0 ? "" : hours + ":";
        // Locale.US keeps the digits ASCII whatever the device locale is.
        output = output + String.format(Locale.US, "%02d:%02d", minutes, seconds);
        return output;
    }


    /**
     * Binds songNames to the list through AlbumSongsAdapter and passes pathing and this activity
     * along, so the adapter can build paths and call back.
     */
    private void initRecyclerView() {
        Log.d("sizer222", "initRecyclerView: " + songNames);
        if (songNames.size() >= 0) {
            Log.d("sizer222788", "initRecyclerView: " + songNames.size());
            // The adapter receives the same static list that the next/previous handlers index
            // into, so row positions and pos values point at the same songs.
            AlbumSongsAdapter adapter = new AlbumSongsAdapter(songNames, this, pathing);
            albumRecyclerView.setAdapter(adapter);
            albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Adds a vertical divider between rows.
            albumRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
    }

    // equalizer

    public static void openEqualizer(@NonNull Activity activity) {
        // Reads the session ID from the service's player. The equalizer panel is tied to that
        // session, so effects apply to this playback only.
        int audioSessionId = App4life_MediaPlayerService1.mediaPlayer1.getAudioSessionId();
        if (audioSessionId != AudioEffect.ERROR_BAD_VALUE) {
            try {
                // Asks the system for an audio-effect control panel bound to the session and
                // tagged as music content.
                Intent eqIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                eqIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
                eqIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                // Request code 0; no result handling is shown in this class. When no app handles
                // the intent, the exception is caught and the click does nothing.
                activity.startActivityForResult(eqIntent, 0);
            } catch (ActivityNotFoundException notFound) {
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes the playback panel and returns to the list. Only when the list is
        // already showing does it leave.
        if (listing2.getVisibility() == View.VISIBLE) {
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            // After the default back handling, opens the folder list explicitly and finishes this
            // screen, so back always lands on the folders screen.
            startActivity(new Intent(this, App4life_All_Folder_Activity.class));
            finish();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app4life_album_song_list_activity);


        // The song list arrives as a serializable extra under "gotoooo". It replaces the static
        // list, so adapter and handlers work on the album that was just opened.
        songNames = (ArrayList) getIntent().getSerializableExtra("gotoooo");
        // Folder name used as the middle segment of every song path built in this class.
        pathing = getIntent().getStringExtra("coming");
        Log.d("bob", "onCreate: " + songNames);

        // Every view is looked up before any listener or state restore below touches it.
        albumRecyclerView = findViewById(R.id.albumrecycler);
        pause = findViewById(R.id.pause1);
        play = findViewById(R.id.play1);
        nexttitle = findViewById(R.id.nexttitle);
        nextVideoButton = findViewById(R.id.nextVideo);
        previousVideoButton = findViewById(R.id.previousvideo);
        mSeekBar = findViewById(R.id.audio_seekbar1);
        mPlayTimeTextView = findViewById(R.id.audio_time);
        mPlayTimeTextView1 = findViewById(R.id.audio_time1);
        totalaudio1 = findViewById(R.id.totalaudio1);
        totalaudio2 = findViewById(R.id.totalaudio2);

        nextSongTitleLayout = findViewById(R.id.nextsongpreview);
        bottomLayout = findViewById(R.id.boottomlayout);
        seeklayout = findViewById(R.id.seekLayout);
        cutAudioButton = findViewById(R.id.cutaudio);
        topLayout = findViewById(R.id.toplayout);
        addLayout = findViewById(R.id.add_layout);
        topLayout1 = findViewById(R.id.toplayout1);
        share = findViewById(R.id.share);
        listing1 = findViewById(R.id.listing1);
        listing2 = findViewById(R.id.listing2);
        playlist = findViewById(R.id.playlist);
        play12 = findViewById(R.id.play12);
        pause12 = findViewById(R.id.pause11);
        nextVideo1 = findViewById(R.id.nextVideo1);
        previousvideo1 = findViewById(R.id.previousvideo1);
        secondarySeekBar = findViewById(R.id.audio_seekbar111);
        nexttitle1 = findViewById(R.id.nexttitle1);
        equalizer1 = findViewById(R.id.equalizer1);
        cuter = findViewById(R.id.cut);
        share = findViewById(R.id.share);
        topLayout1 = findViewById(R.id.toplayout1);
        scrollLayout = findViewById(R.id.scroll);
        showfull = findViewById(R.id.showfull);


        // Selecting the title view lets a marquee-style TextView scroll long titles.
        nexttitle.setSelected(true);
        albumPath = getIntent().getStringExtra("Albumpath");
        Log.d("erinpathhhalbumpathhh", "onCreate: " + albumPath);
        // Runs after songNames and pathing are read, since the adapter needs both.
        initRecyclerView();

        // Probes whether any app handles the equalizer action. The button is shown only when one
        // does, so a click normally finds a handler.
        Intent equalizerIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        boolean isEqImplemented = equalizerIntent.resolveActivity(App4life_Album_song_list_activity.this.getPackageManager()) != null;
        if (isEqImplemented) {
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);
        } else {
            equalizer1.setVisibility(View.GONE);
        }

        Log.d("carol", "onCreate: carol123");
        // Restores the playback view when this activity is recreated while an album song is
        // loaded. The player and its media session must both exist before the controls are shown.
        if (App4life_MainActivity2.statusstring != null) {
            if (App4life_MainActivity2.statusstring.equals("albumsong")) {
                if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                    Log.d("mnjn12333", "onCreate: dkfjkgjk");
                    if (App4life_MediaPlayerService1.mediaSession1 != null) {

                        Log.d("ineermfg", "onCreate: inside");
                        // Makes the compact controls visible so the loaded track can be controlled
                        // at once.
                        seeklayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        showfull.setVisibility(View.VISIBLE);
                        if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                            // Picks the icon pair from the live player state. While playing, the
                            // view named play (which pauses on click) is shown; while paused, the
                            // resume view is shown.
                            if (App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {

                                Log.d("ldkflkcg", "onCreate: ddddfdf");
                                pause.setVisibility(View.GONE);
                                play.setVisibility(View.VISIBLE);
                                pause12.setVisibility(View.GONE);
                                play12.setVisibility(View.VISIBLE);

                            } else {
                                Log.d("ldkflkcg", "onCreate: xzcxc");
                                pause.setVisibility(View.VISIBLE);
                                play.setVisibility(View.GONE);
                                pause12.setVisibility(View.VISIBLE);
                                play12.setVisibility(View.GONE);
                            }
                        }
                        previousVideoButton.setVisibility(View.VISIBLE);
                        nextVideoButton.setVisibility(View.VISIBLE);
                        nextSongTitleLayout.setVisibility(View.VISIBLE);
                        // The title comes from the static nextaudiotitle kept by the last playback
                        // change.
                        nexttitle.setText(nextaudiotitle);

                        nexttitle.setText(nextaudiotitle);
                        nexttitle1.setText(nextaudiotitle);
                        Log.d("gfgff", "onCreate: " + nextaudiotitle);


                        // Uses the stored path of the song that plays to read its duration for the
                        // total-time labels.
                        String path = foldersongpath1;
                        Log.d("dgggggsss", "onItemClicked: " + path);
                        File file = new File(path);

                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(this, Uri.fromFile(file));
                        // Duration metadata is in milliseconds. A missing value falls back to "0",
                        // so the label shows zero instead of failing to parse.
                        int durationSeconds = Integer.parseInt(Objects.toString(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0")) / 1000;
                        String time = Utils1.makeShortTimeString(this, durationSeconds);
                        totalaudio1.setText(time);
                        totalaudio2.setText(time);

                        // Marks the service as bound without binding again, so the next playAudio
                        // call broadcasts to the running service.
                        serviceBound = true;

                    }
                } else {
                    // With no player, all playback controls are hidden and only the list stays
                    // usable.
                    nextSongTitleLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    seeklayout.setVisibility(View.GONE);
                    showfull.setVisibility(View.GONE);

                }


            }
        }

        // Advance to the next song. It first shows the pause-on-click icons, since playback is
        // about to start.
        nextVideoButton.setOnClickListener(v -> {
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);

            Log.d("g122222222111", "onCreate: " + App4life_MediaPlayerService1.audioIndex);
            // flag 0 means pos has not yet been set by a next/previous step, so the start point
            // comes from the adapter's songPosition or the service's audioIndex. After this step
            // flag is 1 and later steps move from pos.
            if (AlbumSongsAdapter.flag == 0) {

                // Wraps from the last song to the first. For example, with 5 songs and
                // songPosition 4, pos becomes 0.
                if (AlbumSongsAdapter.songPosition >= songNames.size() - 1) {
                    AlbumSongsAdapter.pos = 0;
                    AlbumSongsAdapter.flag = 1;
                } else {
                    // When the service reports an index above 1, that index is the base. For
                    // example, audioIndex 2 gives pos 3.
                    if (App4life_MediaPlayerService1.audioIndex > 1) {
                        AlbumSongsAdapter.pos = App4life_MediaPlayerService1.audioIndex + 1;
                        AlbumSongsAdapter.flag = 1;

                    } else {
                        // Otherwise it moves one past the adapter's position. For example,
                        // songPosition 1 gives pos 2.
                        AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition + 1;
                        AlbumSongsAdapter.flag = 1;
                        Log.d("first1", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                    }
                }
            } else {
                // Later steps wrap the same way. With 5 songs, pos 4 goes back to 0, and any other
                // pos is incremented.
                if (AlbumSongsAdapter.pos >= songNames.size() - 1) {
                    AlbumSongsAdapter.pos = 0;
                    AlbumSongsAdapter.flag = 1;
                } else {
                    AlbumSongsAdapter.pos = AlbumSongsAdapter.pos + 1;
                    Log.d("first2", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                }
            }

            Log.d("firstelse3", "onCreate: " + AlbumSongsAdapter.pos);

            // Records that playback was changed by a next step.
            App4life_MainActivity2.Nextaudio = "nextsong";
            // The path is built from the new pos before playAudio runs, so the service and the
            // share/cut buttons see the same file.
            foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
            Log.d("path1238989898989", "onCreate: " + foldersongpath1);
            // Starts the chosen song. playAudio also stores the path in foldersongpath1.
            playAudio(AlbumSongsAdapter.pos, foldersongpath1);
            // Both title views show the new song name, and the static copy keeps it for a rebuilt
            // activity.
            App4life_Album_song_list_activity.nextaudiotitle = songNames.get(AlbumSongsAdapter.pos).toString();
            nexttitle.setText(App4life_Album_song_list_activity.nextaudiotitle);
            nexttitle1.setText(App4life_Album_song_list_activity.nextaudiotitle);

            // Same path again, used only to read the duration for the total-time labels.
            String path = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(AlbumSongsAdapter.pos);
            Log.d("dgggggsss", "onItemClicked: " + path);
            File file = new File(path);

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.fromFile(file));
            // The duration key gives milliseconds as text. For example, "215000" becomes 215
            // seconds before formatting. A file without one shows 0.
            int durationSeconds = Integer.parseInt(Objects.toString(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0")) / 1000;
            String time = Utils1.makeShortTimeString(this, durationSeconds);
            totalaudio1.setText(time);
            totalaudio2.setText(time);
        });


        // Tapping the header opens the folder list and closes this screen.
        topLayout.setOnClickListener(v -> {
            startActivity(new Intent(App4life_Album_song_list_activity.this, App4life_All_Folder_Activity.class));
            finish();
        });

        // This header and the playlist icon only switch back to the song list. Playback is not
        // touched.
        topLayout1.setOnClickListener(v -> {
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        });

        playlist.setOnClickListener(v -> {
            listing1.setVisibility(View.VISIBLE);
            listing2.setVisibility(View.GONE);
        });

        // Pause control of the second set. It pauses the player directly and through the session's
        // transport controls, then swaps both icon pairs to show resume.
        play12.setOnClickListener(v -> {
            Log.d("worki123", "onCreate: playworkiny");
            // Has no null check, unlike the resume handler.
            App4life_MediaPlayerService1.mediaPlayer1.pause();

            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService1.transportControls1.pause();
        });

        // Resume control of the second set. It starts the player only when it exists and is not
        // already playing, then mirrors the icons and also sends play through the transport
        // controls.
        pause12.setOnClickListener(v -> {
            if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                if (!App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    App4life_MediaPlayerService1.mediaPlayer1.start();
                }
            }
            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService1.transportControls1.play();
        });

        // Opens the system equalizer for the current session. See openEqualizer.
        equalizer1.setOnClickListener(view -> {
            openEqualizer(this);
        });


        // Shares the song that plays now. A content URI from the FileProvider authority replaces
        // the file path.
        share.setOnClickListener(view -> {
            String sharePath = foldersongpath1;
            Log.d("ss122", "onClick: " + sharePath);

            Uri fileUri = FileProvider.getUriForFile(this, "com.evmeza.musicplayer.fileprovider", new File(sharePath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            // The read-grant flag lets the receiving app open the content URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Shows a chooser so the user picks the target app.
            startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
        });


        // Next control of the second set. The index logic matches nextVideoButton, including the
        // wrap from the last song to the first.
        nextVideo1.setOnClickListener(v -> {
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);

            Log.d("g122222222111", "onCreate: " + App4life_MediaPlayerService1.audioIndex);
            // Same flag and index rules as the first next handler. For example, with 5 songs and
            // pos 4, the result is pos 0.
            if (AlbumSongsAdapter.flag == 0) {
                if (AlbumSongsAdapter.songPosition >= songNames.size() - 1) {
                    AlbumSongsAdapter.pos = 0;
                    AlbumSongsAdapter.flag = 1;
                } else {
                    if (App4life_MediaPlayerService1.audioIndex > 1) {
                        AlbumSongsAdapter.pos = App4life_MediaPlayerService1.audioIndex + 1;
                        AlbumSongsAdapter.flag = 1;

                    } else {
                        AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition + 1;
                        AlbumSongsAdapter.flag = 1;
                        Log.d("first1", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                    }
                }
            } else {
                if (AlbumSongsAdapter.pos >= songNames.size() - 1) {
                    AlbumSongsAdapter.pos = 0;
                    AlbumSongsAdapter.flag = 1;
                } else {
                    AlbumSongsAdapter.pos = AlbumSongsAdapter.pos + 1;
                    Log.d("first2", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                }
            }

            Log.d("firstelse3", "onCreate: " + AlbumSongsAdapter.pos);

            App4life_MainActivity2.Nextaudio = "nextsong";
            foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
            Log.d("path1238989898989", "onCreate: " + foldersongpath1);
            playAudio(AlbumSongsAdapter.pos, foldersongpath1);
            App4life_Album_song_list_activity.nextaudiotitle = songNames.get(AlbumSongsAdapter.pos).toString();
            nexttitle.setText(App4life_Album_song_list_activity.nextaudiotitle);
            nexttitle1.setText(App4life_Album_song_list_activity.nextaudiotitle);

            String path = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(AlbumSongsAdapter.pos);
            Log.d("dgggggsss", "onItemClicked: " + path);
            File file = new File(path);

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.fromFile(file));
            int durationSeconds = Integer.parseInt(Objects.toString(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0")) / 1000;
            String time = Utils1.makeShortTimeString(this, durationSeconds);
            totalaudio1.setText(time);
            totalaudio2.setText(time);
        });

        // Previous control of the second set. It moves pos back one step and wraps from the first
        // song to the last.
        previousvideo1.setOnClickListener(v -> {

            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            Log.d("first12", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            // On the first step (flag 0) the base is songPosition or audioIndex. Afterwards it is
            // pos.
            if (AlbumSongsAdapter.flag == 0) {


                // Both position 0 and an out-of-range position wrap to the last entry. For
                // example, with 5 songs, songPosition 0 gives pos 4.
                if (AlbumSongsAdapter.songPosition == 0 || AlbumSongsAdapter.songPosition >= songNames.size()) {
                    AlbumSongsAdapter.pos = songNames.size() - 1;
                    AlbumSongsAdapter.flag = 1;
                } else {
                    // An audioIndex above 1 is stepped back from directly. For example, 3 gives
                    // pos 2.
                    if (App4life_MediaPlayerService1.audioIndex > 1) {
                        AlbumSongsAdapter.pos = App4life_MediaPlayerService1.audioIndex - 1;
                        AlbumSongsAdapter.flag = 1;

                    } else {
                        // Otherwise it is one before the adapter position. For example,
                        // songPosition 2 gives pos 1.
                        AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition - 1;
                        AlbumSongsAdapter.flag = 1;
                        Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                    }
                }
            } else {
                // On later steps, pos 0 wraps to the last entry, and any other pos is decremented.
                // For example, pos 3 gives 2.
                if (AlbumSongsAdapter.pos == 0 || AlbumSongsAdapter.pos >= songNames.size()) {
                    AlbumSongsAdapter.pos = songNames.size() - 1;
                    Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                } else {
                    AlbumSongsAdapter.pos = AlbumSongsAdapter.pos - 1;
                    Log.d("first123", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                }
            }

            // Records that playback was changed by a back step.
            App4life_MainActivity2.Nextaudio = "backsong";
            foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
            Log.d("path1238989898989", "onCreate: " + foldersongpath1);
            playAudio(AlbumSongsAdapter.pos, foldersongpath1);
            App4life_Album_song_list_activity.nextaudiotitle = songNames.get(AlbumSongsAdapter.pos).toString();
            nexttitle.setText(App4life_Album_song_list_activity.nextaudiotitle);
            nexttitle1.setText(App4life_Album_song_list_activity.nextaudiotitle);

            Log.d("backtitle", "onClick: " + App4life_Album_song_list_activity.nextaudiotitle);

            String path = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(AlbumSongsAdapter.pos);
            Log.d("dgggggsss", "onItemClicked: " + path);
            File file = new File(path);

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.fromFile(file));
            int durationSeconds = Integer.parseInt(Objects.toString(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0")) / 1000;
            String time = Utils1.makeShortTimeString(this, durationSeconds);
            totalaudio1.setText(time);
            totalaudio2.setText(time);
        });


        // Opens the audio editor. Manager is set to "folder" before launching.
        cuter.setOnClickListener(v -> {
            App4life_AudioPlayerDisplay.Manager = "folder";
            // The calls below run only while audio plays: a paused player is left alone, and the
            // icons switch to the resume state.
            if (App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                App4life_MediaPlayerService1.mediaPlayer1.pause();
                App4life_MediaPlayerService1.transportControls1.pause();
                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
            }
            // The file handed to the editor is the song that plays (foldersongpath1), not by pos.
            // Playback is paused first, and Manager is set to "folder" before launching.
            String path = foldersongpath1;
            Log.d("ksdksdkdks", "onCreate: " + path);
            // The path travels in the "Album_path" extra.
            Intent editIntent = new Intent(App4life_Album_song_list_activity.this, RingdroidEditActivity.class);
            editIntent.putExtra("Album_path", path);
            Log.d("nameee", "onCreate: " + path);
            startActivity(editIntent);
        });


        // A drag on the secondary bar seeks the player. Only changes made by the user count, so
        // the ticker's own setProgress calls do not cause seeks.
        secondarySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Does nothing while no player exists.
                if (App4life_MediaPlayerService1.mediaPlayer1 == null) return;
                if (fromUser) {
                    Log.d("smith1233", "onProgressChanged: davesmith");
                    // Turns percent into milliseconds with integer math before the float
                    // conversion. For example, a 215000 ms track at progress 50 seeks to 107500
                    // ms.
                    float seekMillis = App4life_MediaPlayerService1.mediaPlayer1.getDuration() * progress / 100;

                    //seek to time
                    App4life_MediaPlayerService1.mediaPlayer1.seekTo((int) seekMillis);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Reassigned again before the second ticker. Both tickers repost through whichever Handler
        // the static field holds when they run.
        mHandler1 = new Handler();

        // onCreate runs on the UI thread, so this first pass runs at once. After that, the
        // runnable reposts itself every second until onDestroy clears the handler.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setProgress with whole seconds is followed by showCurrentTime1, which sets the
                // percentage. The percentage is what remains visible after each tick.
                if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                    Log.d("ldklld", "run: inner");
                    currentSeconds = App4life_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / 1000;
                    secondarySeekBar.setProgress(currentSeconds);
                    showCurrentTime1(App4life_Album_song_list_activity.this);

                } else {
                    Log.d("ldklld", "run: outer");
                    // When no player exists, a fresh one is stored in the service's static field.
                    // Later ticks and the control handlers then find a non-null player.
                    App4life_MediaPlayerService1.mediaPlayer1 = new MediaPlayer();
                    int seconds = App4life_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / 1000;
                    secondarySeekBar.setProgress(seconds);
                    showCurrentTime1(App4life_Album_song_list_activity.this);

                }
                // Reposts every 1000 ms, so the display refreshes about once a second while the
                // activity lives.
                mHandler1.postDelayed(this, 1000);
            }
        });

        // Resume control of the first set. It starts the player when it exists and is idle, then
        // swaps both icon pairs to the playing state and sends play through the transport
        // controls.
        pause.setOnClickListener(v -> {
            if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                if (!App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    App4life_MediaPlayerService1.mediaPlayer1.start();
                }
            }
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService1.transportControls1.play();

        });

        // Like the header listener set earlier, this opens the folder list, but it does not finish
        // this screen.
        topLayout.setOnClickListener(v -> {
            startActivity(new Intent(App4life_Album_song_list_activity.this, App4life_All_Folder_Activity.class));
        });
        // Pause control of the first set. It pauses directly and through the transport controls,
        // then shows the resume icons in both sets.
        play.setOnClickListener(v -> {
            Log.d("worki123", "onCreate: playworkiny");
            App4life_MediaPlayerService1.mediaPlayer1.pause();

            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
            App4life_MediaPlayerService1.transportControls1.pause();
        });

        // Previous control of the first set. The same wrap rules as previousvideo1 apply: with 5
        // songs, the first song goes back to the last one (pos 4).
        previousVideoButton.setOnClickListener(v -> {
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            Log.d("first12", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            if (AlbumSongsAdapter.flag == 0) {


                if (AlbumSongsAdapter.songPosition == 0 || AlbumSongsAdapter.songPosition >= songNames.size()) {
                    AlbumSongsAdapter.pos = songNames.size() - 1;
                    AlbumSongsAdapter.flag = 1;
                } else {
                    if (App4life_MediaPlayerService1.audioIndex > 1) {
                        AlbumSongsAdapter.pos = App4life_MediaPlayerService1.audioIndex - 1;
                        AlbumSongsAdapter.flag = 1;

                    } else {
                        AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition - 1;
                        AlbumSongsAdapter.flag = 1;
                        Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                    }
                }
            } else {
                if (AlbumSongsAdapter.pos == 0 || AlbumSongsAdapter.pos >= songNames.size()) {
                    AlbumSongsAdapter.pos = songNames.size() - 1;
                    Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                } else {
                    AlbumSongsAdapter.pos = AlbumSongsAdapter.pos - 1;
                    Log.d("first123", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                }
            }

            App4life_MainActivity2.Nextaudio = "backsong";
            foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
            Log.d("path1238989898989", "onCreate: " + foldersongpath1);
            playAudio(AlbumSongsAdapter.pos, foldersongpath1);
            App4life_Album_song_list_activity.nextaudiotitle = songNames.get(AlbumSongsAdapter.pos).toString();
            nexttitle.setText(App4life_Album_song_list_activity.nextaudiotitle);
            nexttitle1.setText(App4life_Album_song_list_activity.nextaudiotitle);

            String path = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(AlbumSongsAdapter.pos);
            Log.d("dgggggsss", "onItemClicked: " + path);
            File file = new File(path);

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.fromFile(file));
            int durationSeconds = Integer.parseInt(Objects.toString(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0")) / 1000;
            String time = Utils1.makeShortTimeString(this, durationSeconds);
            totalaudio1.setText(time);
            totalaudio2.setText(time);

            Log.d("backtitle", "onClick: " + nextaudiotitle);
        });

        // The bottom bar, the showfull area and the title strip all open the playback panel over
        // the list.
        bottomLayout.setOnClickListener(v -> {
            listing2.setVisibility(View.VISIBLE);
            listing1.setVisibility(View.GONE);
        });
        showfull.setOnClickListener(v -> {
            listing1.setVisibility(View.GONE);
            listing2.setVisibility(View.VISIBLE);
        });
        nextSongTitleLayout.setOnClickListener(v -> {
            listing2.setVisibility(View.VISIBLE);
            listing1.setVisibility(View.GONE);
        });
        // Same as the cuter button, but for the first control set's cut button.
        cutAudioButton.setOnClickListener(v -> {
            App4life_AudioPlayerDisplay.Manager = "folder";
            if (App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                App4life_MediaPlayerService1.mediaPlayer1.pause();
                App4life_MediaPlayerService1.transportControls1.pause();
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);
            }
            // Same as the cuter button: this pauses if playing, then opens the editor on the song
            // that plays.
            String path = foldersongpath1;
            Log.d("ksdksdkdks", "onCreate: " + path);
            Intent editIntent = new Intent(App4life_Album_song_list_activity.this, RingdroidEditActivity.class);
            editIntent.putExtra("Album_path", path);
            Log.d("nameee", "onCreate: " + path);
            startActivity(editIntent);
        });


        // Seek listener for the main bar. It works the same way as the secondary one, converting
        // percent to milliseconds only for changes made by the user.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (App4life_MediaPlayerService1.mediaPlayer1 == null) return;
                if (fromUser) {
                    Log.d("smith1233", "onProgressChanged: davesmith");
                    float seekMillis = App4life_MediaPlayerService1.mediaPlayer1.getDuration() * progress / 100;

                    //seek to time
                    App4life_MediaPlayerService1.mediaPlayer1.seekTo((int) seekMillis);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Second ticker, driving mSeekBar and the main time view. It runs immediately, then every
        // 1000 ms.
        mHandler1 = new Handler();

        // Same pattern as the first ticker. When no player exists, it creates one so later ticks
        // read a real position.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (App4life_MediaPlayerService1.mediaPlayer1 != null) {
                    Log.d("ldklld", "run: inner");
                    currentSeconds = App4life_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(currentSeconds);
                    showCurrentTime(App4life_Album_song_list_activity.this);

                } else {
                    Log.d("ldklld", "run: outer");
                    App4life_MediaPlayerService1.mediaPlayer1 = new MediaPlayer();
                    int seconds = App4life_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(seconds);
                    showCurrentTime(App4life_Album_song_list_activity.this);

                }
                mHandler1.postDelayed(this, 1000);
            }
        });


        //banner ad
        AdView adView = findViewById(R.id.adView);
        // Builds a default ad request and loads it into the banner view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Starts the song at pos in songNames, with foldersongpath as its full path. It updates shared
     * status strings, stops a playing App4life_MediaPlayerService player, hands off to playAudio,
     * then switches to the playback panel.
     */
    public void onItemClicked(int pos, String foldersongpath) {
        // Sets the shared markers that onCreate checks to tell whether an album song is loaded.
        App4life_MainActivity2.statusstring = "albumsong";
        App4life_MainActivity2.Allalbum = "allalbum";
        // Stops the main player service's playback first, so two services do not play at the same
        // time.
        if (App4life_MediaPlayerService.mediaPlayer != null) {
            if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                App4life_MediaPlayerService.mediaPlayer.stop();
                Log.d("fgfgfggfgfg", "onClick: Alicesasas");
            }
        }
        // Records that playback was started from a list tap rather than next/back.
        App4life_MainActivity2.Nextaudio = "adapter";

        playAudio(pos, foldersongpath);
        // The equalizer button's visibility is checked again, so it matches the handler available
        // now.
        Intent equalizerIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        boolean isEqImplemented = equalizerIntent.resolveActivity(App4life_Album_song_list_activity.this.getPackageManager()) != null;
        if (isEqImplemented) {
            equalizer1.setVisibility(View.VISIBLE);
        } else {
            equalizer1.setVisibility(View.GONE);
        }

        // Rebuilt from pathing and the list entry. It is used only to read the duration for the
        // labels.
        String path = Environment.getExternalStorageDirectory().toString() + "/" + pathing + "/" + songNames.get(pos);
        Log.d("dgggggsss", "onItemClicked: " + path);
        File file = new File(path);

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this, Uri.fromFile(file));
        int durationSeconds = Integer.parseInt(Objects.toString(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0")) / 1000;
        String time = Utils1.makeShortTimeString(this, durationSeconds);
        totalaudio1.setText(time);
        totalaudio2.setText(time);
        // Switches from the list to the playback panel and reveals every control group.
        listing1.setVisibility(View.GONE);
        listing2.setVisibility(View.VISIBLE);
        nextSongTitleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        showfull.setVisibility(View.VISIBLE);
        seeklayout.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);

        // Stores the title for the title views, and for the onCreate restore when the activity is
        // recreated.
        nextaudiotitle = songNames.get(pos).toString();
        Log.d("nextt33333", "onItemClicked: " + songNames.get(pos).toString());
        // The font is loaded from assets on each tap and applied to the main title only.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "Poppins-SemiBold.otf");
        nexttitle.setTypeface(typeface);
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    // Stops both tickers started in onCreate, which repost themselves through mHandler1.
    @Override
    public void onDestroy() {
        // Clears every pending post on the shared handler. Without this, the tickers would keep
        // running and keep a reference to the destroyed activity.
        mHandler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Plays audioIndex from songNames. It first stops whatever plays in the three other player
     * services, then either starts and binds App4life_MediaPlayerService1 or, when serviceBound is
     * true, stores the index and broadcasts PLAY_NEW_AUDIO to it.
     */
    public void playAudio(int audioIndex, String foldersongpath) {
        //Check is service is active
        App4life_MainActivity2.Allalbum = "allalbum";
        // Saved before either branch, so the share and cut buttons always point at the requested
        // file.
        foldersongpath1 = foldersongpath;
        Log.d("command1233", "onStartCommand: " + audioIndex);
        Log.d("command999999999", "onStartCommand: " + foldersongpath);
        // The first call after the activity starts has serviceBound false unless onCreate found a
        // live session.
        if (!serviceBound) {
            Log.d("nhretd", "playAudio: IF" + serviceBound);
            // Stores the whole list and the index through StorageUtil before the service starts,
            // so the service can pick up the track to play.
            StorageUtil storage = new StorageUtil(this);
            storage.storeAudio(songNames);
            Log.d("davettt", "playAudio: " + songNames);
            storage.storeAudioIndex(audioIndex);
            Log.d("erin897", "playAudio: " + AlbumSongsAdapter.songPosition);


            // First pass: a playing player also has its notification removed before it is stopped
            // and cleared.
            if (App4life_MediaPlayerService.mediaPlayer != null) {
                if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.context.removeNotification();
                    App4life_MediaPlayerService.mediaPlayer.stop();

                    App4life_MediaPlayerService.mediaPlayer = null;
                    Log.d("fgfgfggfgfg", "onClick: Alicesasas");
                }
            }
            if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    App4life_MediaPlayerService2.context1.removeNotification();
                    App4life_MediaPlayerService2.mediaPlayer2.stop();

                    App4life_MediaPlayerService2.mediaPlayer2 = null;
                    Log.d("fgfgfggfgfg", "onClick: Alicesasas");
                }
            }
            if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                    App4life_MediaPlayerService3.context2.removeNotification();
                    App4life_MediaPlayerService3.mediaPlayer3.stop();

                    App4life_MediaPlayerService3.mediaPlayer3 = null;
                    Log.d("fgfgfggfgfg", "onClick: Alicesasas");
                }
            }
            // Second pass: any player still present (for example, one that was paused) is stopped
            // and cleared without touching its notification.
            if (App4life_MediaPlayerService.mediaPlayer != null) {

                App4life_MediaPlayerService.mediaPlayer.stop();
                App4life_MediaPlayerService.mediaPlayer = null;
            }
            if (App4life_MediaPlayerService2.mediaPlayer2 != null) {

                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2 = null;
            }
            if (App4life_MediaPlayerService3.mediaPlayer3 != null) {

                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3 = null;
            }
            // startService keeps the service alive beyond this binding, and bindService with
            // BIND_AUTO_CREATE delivers the instance to serviceConnection1.
            Intent playerIntent = new Intent(this, App4life_MediaPlayerService1.class);
            startService(playerIntent);
            bindService(playerIntent, serviceConnection1, Context.BIND_AUTO_CREATE);
        } else {
            // Bound path: the list was already stored, so only the new index is saved before
            // signalling the running service.
            Log.d("nhretd12333", "playAudio:ELSE foofoffofofofo");
            StorageUtil storage = new StorageUtil(this);
            storage.storeAudioIndex(audioIndex);
            Log.d("position", "playAudio: " + audioIndex);

            // Same two-pass shutdown of the other three services as in the unbound branch.
            if (App4life_MediaPlayerService.mediaPlayer != null) {
                if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                    App4life_MediaPlayerService.context.removeNotification();
                    App4life_MediaPlayerService.mediaPlayer.stop();

                    App4life_MediaPlayerService.mediaPlayer = null;
                    Log.d("fgfgfggfgfg", "onClick: Alicesasas");
                }
            }
            if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    App4life_MediaPlayerService2.context1.removeNotification();
                    App4life_MediaPlayerService2.mediaPlayer2.stop();

                    App4life_MediaPlayerService2.mediaPlayer2 = null;
                    Log.d("fgfgfggfgfg", "onClick: Alicesasas");
                }
            }
            if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
                if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                    App4life_MediaPlayerService3.context2.removeNotification();
                    App4life_MediaPlayerService3.mediaPlayer3.stop();

                    App4life_MediaPlayerService3.mediaPlayer3 = null;
                    Log.d("fgfgfggfgfg", "onClick: Alicesasas");
                }
            }


            //Service is active
            //Send a broadcast to the service -> PLAY_NEW_AUDIO
            if (App4life_MediaPlayerService.mediaPlayer != null) {

                App4life_MediaPlayerService.mediaPlayer.stop();
                App4life_MediaPlayerService.mediaPlayer = null;
            }
            if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2 = null;
            }
            if (App4life_MediaPlayerService3.mediaPlayer3 != null) {

                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3 = null;
            }
            // The running service receives this broadcast and loads the index just stored.
            sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));
        }
    }
}
