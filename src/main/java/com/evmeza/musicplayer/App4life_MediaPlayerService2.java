/*
 * Plays the favourites list (App4life_Favlist.audioList) through a single static MediaPlayer owned
 * by a started and bound Service, with a media session, a media-style notification, and handling
 * for audio focus, phone calls and headphone unplugging. Commands come in three ways: notification
 * buttons, routed from onStartCommand to handleIncomingActions; the session callback built in
 * initMediaSession; and the playNewAudio broadcast. Each track change sets
 * App4life_Favourite_Adapter.pos1, stores it with StorageUtil and sets
 * App4life_Favlist.favouritesongpath before calling initMediaPlayer. initMediaPlayer prepares
 * asynchronously, so playback starts in onPrepared. initMediaSession must run before
 * updateMetaData or buildNotification, because both read mediaSession2.
 */
package com.evmeza.musicplayer;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import java.io.IOException;

/**
 * The service is its own listener for every MediaPlayer callback and for audio focus changes, so
 * each callback below acts on the shared static mediaPlayer2.
 */
public class App4life_MediaPlayerService2 extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {

    public static boolean isplayingAudio = false;

    /**
     * playbackAction stamps these strings onto intents aimed back at this service, and
     * handleIncomingActions matches them ignoring case, so the two must stay in step.
     */
    public final String ACTION_PLAY = "com.example.audioplayer.ACTION_PLAY";
    public final String ACTION_PAUSE = "com.example.audioplayer.ACTION_PAUSE";
    public final String ACTION_PREVIOUS = "com.example.audioplayer.ACTION_PREVIOUS";
    public final String ACTION_NEXT = "com.example.audioplayer.ACTION_NEXT";
    public final String ACTION_STOP = "com.example.audioplayer.ACTION_STOP";

    /**
     * Public and static, so any class can read, stop or null it. initMediaPlayer creates a new one
     * whenever it is null, for example after AUDIOFOCUS_LOSS has released it.
     */
    public static MediaPlayer mediaPlayer2;

    public  static String Normallist;

    public static String activeAudio;//an object on the currently playing audio

    public static final int adapterPosition = -1;

    /**
     * Starts at 1 and is overwritten with the stored index in onStartCommand and in playNewAudio.
     * skipToNext and skipToPrevious use it only when it is above 1.
     */
    public static int audioIndex = 1;

    /**
     * Assigned in onStartCommand, so it stays null until the service has been started at least
     * once, even if it has been bound.
     */
    public static App4life_MediaPlayerService2 context1;

    public final IBinder iBinder = new LocalBinder();

    /**
     * Playback position in milliseconds, captured by pauseMedia and used by resumeMedia.
     * initMediaPlayer and onPrepared ignore it, so a freshly built player starts from 0.
     */
    public static int resumePosition;

    public AudioManager audioManager;

    public PhoneStateListener phoneStateListener;

    public TelephonyManager telephonyManager;

    /**
     * Set when a call begins while a player exists, and cleared when the phone returns to idle. It
     * tells the idle case whether to resume.
     */
    public boolean ongoingCall = false;


    public NotificationManager notificationManager;

    public MediaSessionManager mediaSessionManager2;
    /**
     * Created once in initMediaSession. updateMetaData, buildNotification, onUnbind and onDestroy
     * all dereference it, so none of them may run before the session exists.
     */
    public static MediaSessionCompat mediaSession2;
    /**
     * Filled from the session's own controller, so calling play() or pause() on it ends up in the
     * callback registered in initMediaSession.
     */
    public static MediaControllerCompat.TransportControls transportControls2;

    /**
     * notify in buildNotification and cancel in removeNotification both use this id, so each
     * rebuild replaces the single notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 2;




    /**
     * Bound clients get the LocalBinder and call getService() to reach this instance directly.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * Runs when a track ends on its own. The advance only happens when the Nextaudio2 flag matches
     * none of the named values. initMediaPlayer clears the flag on every path, so a track loaded
     * by initMediaPlayer normally falls into the last branch when it finishes.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        Log.d("g1g1g1g1gg1g1g13890", "onCompletion: " + App4life_Favourite_Adapter.pos1);

        //Invoked when playback of a media source has completed.

        StorageUtil storage = new StorageUtil(getApplicationContext());



        // Returns the player to its idle state. In the "adapter", "nextsong" and "backsong"
        // branches no new source is set, so only the last branch loads another track.
        mediaPlayer2.reset();
        // The named branches only refresh the title views with the current entry's toString().
        // They leave pos1 and the stored index alone.
        if(App4life_MainActivity2.Nextaudio2.equals("adapter"))
        {
            App4life_MainActivity2.Nextaudio2 = "adapter";

        }else if(App4life_MainActivity2.Nextaudio2.equals("nextsong")) {
            String entryText = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).toString();

            App4life_Favlist.nexttitle5.setText(entryText);
            App4life_Favlist.nexttitle1.setText(entryText);

            buildNotification(PlaybackStatus.PLAYING);


        }else if(App4life_MainActivity2.Nextaudio2.equals("backsong")){

            String entryText = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).toString();
            Log.d("g1g1g1g1gg1g1g13",  "onCompletion: " + App4life_Favourite_Adapter.pos1);

            App4life_Favlist.nexttitle5.setText(entryText);
            App4life_Favlist.nexttitle1.setText(entryText);



        }else {



            // Marks the change as list-driven. initMediaPlayer then takes its "nextlist" branch
            // and clears the flag, so the next completion lands here again and keeps stepping
            // forward.
            App4life_MainActivity2.Nextaudio2 = "nextlist";
            // The index wraps at the end of the list. With 5 entries, pos1 4 becomes 0, and pos1 2
            // becomes 3. An empty list gives size()-1 = -1, so the increment branch runs and the
            // get() calls that follow fail.
            if (App4life_Favourite_Adapter.pos1 == App4life_Favlist.audioList.size() - 1) {

                App4life_Favourite_Adapter.pos1 = 0;
                Log.d("g1g1g1g1gg1g1g15", "onCompletion: ismeaaa");
            } else {
                App4life_Favourite_Adapter.pos1 += 1;
                Log.d("g1g1g1g1gg1g1g15", "onCompletion: ismeaaa11");
            }

            Log.d("g1g1g1g1gg1g1g17", "onCompletion: " + App4life_Favourite_Adapter.pos1);
            // Stored as skipToNext does, so a later start command keeps the service on this entry.
            storage.storeAudioIndex(App4life_Favourite_Adapter.pos1);

            // favouritesongpath must be set before initMediaPlayer, because that method reads only
            // this field to choose the data source.
            App4life_Favlist.favouritesongpath = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getPath();
            Log.d("teeettetet", "onCompletion: " + App4life_Favlist.favouritesongpath);

            initMediaPlayer();


            String songName = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getSongsname();
            Log.d("g122222222", "onCompletion: " + songName);
            App4life_Favlist.nexttitle5.setText(songName);
            App4life_Favlist.nexttitle1.setText(songName);

            // The duration string is copied into both duration views, the same way skipToNext and
            // skipToPrevious do it.
            App4life_Favlist.total = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getDuration();
            App4life_Favlist.totalaudio1.setText(App4life_Favlist.total);
            App4life_Favlist.totalaudio2.setText(App4life_Favlist.total);

        }




        // Every path ends by rebuilding the notification as PLAYING. buildNotification takes its
        // title from pos1, so the advance above shows up in the notification.
        buildNotification(PlaybackStatus.PLAYING);
        Log.d("g1g1g1g1gg1g1g1389", "onCompletion: " + App4life_Favourite_Adapter.pos1);

    }

    /**
     * Only logs the three listed codes. Any other value of "what" falls through the switch without
     * logging.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        //Invoked when there has been an error during an asynchronous operation
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Log.d("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.d("MediaPlayer Error", "MEDIA ERROR SERVER DIED " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.d("MediaPlayer Error", "MEDIA ERROR UNKNOWN " + extra);
                break;
        }
        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called
        // for the failed track.
        return true;
    }



    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        //Invoked indicating buffering status of a media resource being streamed over the network.
    }

    /**
     * Registers the call listener and both receivers once per service instance. onDestroy undoes
     * all three, so they must stay paired.
     */
    @Override
    public void onCreate() {
        Log.d("createee", "onCreate: workingoncreate");
        super.onCreate();

        callStateListener();
        //ACTION_AUDIO_BECOMING_NOISY -- change in audio outputs
        registerBecomingNoisyReceiver();
        //Listen for new Audio to play -- BroadcastReceiver
        register_playNewAudio();
    }




    /**
     * Teardown order: the player is stopped before release. The session, audio focus, phone
     * listener, notification and receivers are then let go, and the cached playlist is cleared
     * last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("killl", "onDestroy: destfav");
        if (mediaPlayer2 != null) {
            stopMedia();
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
        mediaSession2.release();
        // abandonAudioFocus runs on audioManager, which is only assigned in requestAudioFocus. The
        // service therefore depends on onStartCommand having run before it is destroyed.
        removeAudioFocus();

        //Disable the PhoneStateListener
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        removeNotification();

        //unregister BroadcastReceivers
        unregisterReceiver(becomingNoisyReceiver);
        unregisterReceiver(playNewAudio);
        //clear cached playlist
        new StorageUtil(getApplicationContext()).clearCachedAudioPlaylist();
    }

    /**
     * Focus changes drive the player directly. Full loss releases it, short losses pause or lower
     * the volume, and gain restores both.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // If the player was released by a full loss, initMediaPlayer rebuilds it from
            // favouritesongpath and it starts from 0 once prepared. Otherwise playback simply
            // restarts. Volume is reset to full to undo any ducking.
            case AudioManager.AUDIOFOCUS_GAIN:
                //resume playback
                if (mediaPlayer2 == null) initMediaPlayer();
                else if (!mediaPlayer2.isPlaying()) mediaPlayer2.start();
                mediaPlayer2.setVolume(1.0f, 1.0f);
                break;
            // After this the player is null. The stored resumePosition is not reused when focus
            // returns, because initMediaPlayer prepares from the start.
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time. stop playback and release media player
                if (mediaPlayer2 != null) {
                    if (mediaPlayer2.isPlaying()) mediaPlayer2.stop();
                    mediaPlayer2.release();
                    mediaPlayer2 = null;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, pause playback
                if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) mediaPlayer2.pause();
                break;
            // The volume drops to 0.1 of full on both channels. Only the AUDIOFOCUS_GAIN case sets
            // it back to 1.0.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //Lost focus for a short time, but it's ok to keep playing at an attenuated level
                if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) mediaPlayer2.setVolume(0.1f, 0.1f);
                break;
        }

    }

    /**
     * Loads App4life_Favlist.favouritesongpath into the shared player and starts preparing it;
     * playback begins in onPrepared. Callers must set that path first. The player is created only
     * when null, so the same instance is reused across tracks.
     */
    public void initMediaPlayer() {
        // Because listeners are attached on each call, a player replaced elsewhere still reports
        // its callbacks to this service.
        if (mediaPlayer2 == null)
            mediaPlayer2 = new MediaPlayer();//new MediaPlayer instance

        mediaPlayer2.setLooping(false);
        //listeners
        mediaPlayer2.setOnCompletionListener(this);
        mediaPlayer2.setOnErrorListener(this);
        mediaPlayer2.setOnPreparedListener(this);
        mediaPlayer2.setOnBufferingUpdateListener(this);
        mediaPlayer2.setOnSeekCompleteListener(this);
        mediaPlayer2.setOnInfoListener(this);
        //Reset so that the MediaPlayer is not pointing to another data source

        mediaPlayer2.reset();

        // Set after reset() because reset clears the earlier configuration. It must come before
        // prepareAsync to take effect.
        mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);//set the audio stream type
        //set the data source

        try {
            Log.d("tellmepathh", "initMediaPlayer: " + App4life_Favlist.favouritesongpath);
            // Stop whatever the other player services are playing
            if ( App4life_MediaPlayerService1.mediaPlayer1 != null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {

                App4life_MediaPlayerService1.context1.removeNotification();
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();
                App4life_MediaPlayerService1.mediaPlayer1 = null;
                Log.d("fgfgfgg123", "onClick: Tessasasas");
            }
            if ( App4life_MediaPlayerService.mediaPlayer != null && App4life_MediaPlayerService.mediaPlayer.isPlaying()) {

                App4life_MediaPlayerService.context.removeNotification();
                App4life_MediaPlayerService.mediaPlayer.stop();
                App4life_MediaPlayerService.mediaPlayer.release();
                App4life_MediaPlayerService.mediaPlayer = null;

            }

            if ( App4life_MediaPlayerService3.mediaPlayer3 != null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {

                App4life_MediaPlayerService3.context2.removeNotification();
                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3.release();
                App4life_MediaPlayerService3.mediaPlayer3 = null;

            }

            // A second pass releases the other players that still exist but are not playing, such
            // as paused ones. Unlike the first pass, it leaves their notifications in place.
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


            // All three branches load the same path. They differ only in logging and in clearing
            // Nextaudio2, which onCompletion later reads.
            if(App4life_MainActivity2.Nextaudio2.equals("adapter")){
                mediaPlayer2.setDataSource(App4life_Favlist.favouritesongpath);
                Log.d("fgfgfggfgfg12", "onClick: "+App4life_Favlist.favouritesongpath);
                App4life_MainActivity2.Nextaudio2 = "";
            }

            else if(App4life_MainActivity2.Nextaudio2.equals("nextlist"))
            {
                App4life_MainActivity2.Nextaudio2 = "";
                Log.d("g1g1g1g1gg1g1g1645", "onCompletion: nextlist");
                mediaPlayer2.setDataSource(App4life_Favlist.favouritesongpath);
            }

            else
            {
                App4life_MainActivity2.Nextaudio2 = "";
                mediaPlayer2.setDataSource(App4life_Favlist.favouritesongpath);
                Log.d("fgfgfggfgfg1777266", "onClick: elsenextxttx");
            }

            // Returns at once. onPrepared is called when the source is ready and starts playback
            // through playMedia.
            mediaPlayer2.prepareAsync();
            //this prepares the player for playback, asynchronously

        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable path stops the service. prepareAsync is skipped, so onPrepared never
            // fires for this track.
            stopSelf();
        }
    }

    /**
     * Only useful to clients in the same process, since getService hands back the live service
     * object.
     */
    public class LocalBinder extends Binder {
        public App4life_MediaPlayerService2 getService() {
            return App4life_MediaPlayerService2.this;
        }
    }



    //Handle incoming phone calls
    private void callStateListener() {
        // Get the telephony manager
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //Starting listening for PhoneState changes
        phoneStateListener = new PhoneStateListener() {
            // Both an active call and a ringing phone pause playback. Only a return to idle after
            // such a pause resumes it.
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    //if at least one call exists or the phone is ringing
                    //pause the MediaPlayer
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        // ongoingCall is set whenever a player exists, even if it was already
                        // paused, so the end of the call starts playback from resumePosition.
                        if (mediaPlayer2 != null) {
                            pauseMedia();
                            ongoingCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Phone idle. Start playing.
                        if (mediaPlayer2 != null) {
                            // Checking the flag keeps an idle report with no earlier call from
                            // starting playback.
                            if (ongoingCall) {
                                ongoingCall = false;
                                resumeMedia();
                            }
                        }
                        break;
                }
            }
        };
        // Register the listener wit the telephony manager
        // Listen for changes to the device call state.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Fires when audio output is about to switch back to the speaker, for example on unplugging
     * headphones. Playback pauses and the notification switches to its play button.
     */
    public final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pauseMedia();
            buildNotification(PlaybackStatus.PAUSED);
        }
    };

    /**
     * The session is released here and again in onDestroy. After an unbind, a later
     * buildNotification would use a released session's token.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mediaSession2.release();
        return super.onUnbind(intent);
    }

    private void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    /**
     * Handles a request to play a newly chosen entry while a player already exists. With no
     * player, the broadcast is ignored.
     */
    public final BroadcastReceiver playNewAudio = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {



                if (mediaPlayer2 != null) {
                    //Get the new media index
                    StorageUtil storage = new StorageUtil(getApplicationContext());
                    audioIndex = storage.loadAudioIndex();
                    // The same range check as onStartCommand. With 5 entries, index 4 passes and 5
                    // or -1 stops the service. stopSelf does not return, so the reload below still
                    // runs.
                    if (audioIndex != -1 && audioIndex < App4life_Favlist.audioList.size()) {//index is in a valid range
                        activeAudio = App4life_Favlist.audioList.get(audioIndex).toString();
                        Log.d("playnewsong", "onReceive: "+activeAudio);
                    } else {
                        stopSelf();
                    }
                    //A PLAY_NEW_AUDIO action received
                    //reset mediaPlayer to play the new Audio
                    stopMedia();
                    // initMediaPlayer loads favouritesongpath, not the entry at audioIndex, so the
                    // sender of this broadcast must set that path first.
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.reset();
                        initMediaPlayer();
                        updateMetaData();
                        buildNotification(PlaybackStatus.PLAYING);
                    }



            }
        }

    };



    /**
     * The action string comes from App4life_Favlist, so only broadcasts carrying that exact action
     * reach playNewAudio.
     */
    private void register_playNewAudio() {
        //Register playNewMedia receiver
        IntentFilter filter = new IntentFilter(App4life_Favlist.Broadcast_PLAY_NEW_AUDIO);
        registerReceiver(playNewAudio, filter);
    }

    /**
     * Runs once per service instance. mediaSessionManager2 is only assigned here, so a non-null
     * value means the session is already built.
     */
    @TargetApi(21)
    public void initMediaSession(){

        // onStartCommand uses the same null check to decide whether to build the session, player
        // and first notification.
        if (mediaSessionManager2 != null) return; //mediaSessionManager2 exists

        mediaSessionManager2 = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Create a new MediaSession

        mediaSession2 = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        //Get MediaSessions transport controls

        transportControls2 = mediaSession2.getController().getTransportControls();

        //set MediaSession -> ready to receive media commands

        mediaSession2.setActive(true);
        //indicate that the MediaSession handles transport control commands
        // through its MediaSessionCompat.Callback.

        mediaSession2.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        //Set mediaSessions metadata
        updateMetaData();

        //Attach Callback to receive MediaSession updates
        mediaSession2.setCallback(new MediaSessionCompat.Callback() {
            // Implement callback methods for MediaControllerCompat.TransportControls actions

            @Override
            public void onPlay() {
                // resumeMedia seeks to the last paused position before starting. If the player is
                // already playing, only the notification is rebuilt.
                super.onPlay();
                Log.d("miraokay", "onPlay: Mira");
                    resumeMedia();
                    buildNotification(PlaybackStatus.PLAYING);

            }

            @Override
            public void onPause() {
                super.onPause();
                Log.d("miraokay1111", "onPlay: Miralane");
                pauseMedia();
                buildNotification(PlaybackStatus.PAUSED);
            }

            // skipToNext already loads and starts preparing the next track. The calls after it
            // refresh metadata, the notification and the list screen's play and pause views.
            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                skipToNext();
                updateMetaData();

                Log.d("notiiii121212121212", "skipToPrevious: workingnoti444343434343");
                buildNotification(PlaybackStatus.PLAYING);
                App4life_Favlist.play.setVisibility(View.VISIBLE);
                App4life_Favlist.pause.setVisibility(View.GONE);

                App4life_Favlist.play12.setVisibility(View.VISIBLE);
                App4life_Favlist.pause12.setVisibility(View.GONE);
                // If the first player service is still among the running services, the track just
                // loaded here is stopped straight away.
                if (isMyServiceRunning(App4life_MediaPlayerService.class)) {
                    mediaPlayer2.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }

            }

            // Mirrors onSkipToNext, but for the previous entry, with the same view toggles and the
            // same stop when the first player service is running.
            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                skipToPrevious();
                updateMetaData();

                buildNotification(PlaybackStatus.PLAYING);

                App4life_Favlist.play.setVisibility(View.VISIBLE);
                App4life_Favlist.pause.setVisibility(View.GONE);

                App4life_Favlist.play12.setVisibility(View.VISIBLE);
                App4life_Favlist.pause12.setVisibility(View.GONE);
                if (isMyServiceRunning(App4life_MediaPlayerService.class)) {
                    mediaPlayer2.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }

            }

            // Stops and hides the notification only while playing. The service is asked to stop
            // either way, which leads to onDestroy.
            @Override
            public void onStop() {
                super.onStop();
                Log.d("killl", "onDestroy: stop");
                Toast.makeText(App4life_MediaPlayerService2.this, "gkkgllfg", Toast.LENGTH_SHORT).show();
                if(mediaPlayer2 != null && mediaPlayer2.isPlaying())
                {
                    stopMedia();
                    removeNotification();

                }

                stopSelf();
            }

            // Only the base handler runs, so a seek request from the session does not move
            // mediaPlayer2.
            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
            }


        });
    }
    /**
     * Intents without an action, such as the first start from an activity, return at once. Only
     * the five ACTION strings are acted on.
     */
    private void handleIncomingActions(Intent playbackAction) {
        if (playbackAction == null || playbackAction.getAction() == null) return;

        String actionString = playbackAction.getAction();
        if (actionString.equalsIgnoreCase(ACTION_PLAY)) {
            Log.d("playing", "handleIncomingActions: playing");
            // start() runs before resumeMedia, so resumeMedia finds the player playing and skips
            // its seek. The session's onPlay, reached through transportControls2.play(), does the
            // same.
            if(mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
            transportControls2.play();
            resumeMedia();
            buildNotification(PlaybackStatus.PLAYING);
            App4life_Favlist.pause.setVisibility(View.GONE);
            App4life_Favlist.play.setVisibility(View.VISIBLE);
            App4life_Favlist.pause12.setVisibility(View.GONE);
            App4life_Favlist.play12.setVisibility(View.VISIBLE);
        } else if (actionString.equalsIgnoreCase(ACTION_PAUSE)) {
            // Goes through the session callback as well as pausing directly. pauseMedia stores the
            // position only on the first of these calls, while the player is still playing.
            transportControls2.pause();
            pauseMedia();
            buildNotification(PlaybackStatus.PAUSED);
            App4life_Favlist.pause.setVisibility(View.VISIBLE);
            App4life_Favlist.play.setVisibility(View.GONE);
            App4life_Favlist.pause12.setVisibility(View.VISIBLE);
            App4life_Favlist.play12.setVisibility(View.GONE);
        } else if (actionString.equalsIgnoreCase(ACTION_NEXT)) {
            // Same sequence as the session's onSkipToNext, but without the check that stops
            // playback when the first player service is running.
            skipToNext();
            updateMetaData();
            Log.d("notiiii121212121212", "skipToPrevious: workingnoti444343434343");
            buildNotification(PlaybackStatus.PLAYING);
            App4life_Favlist.play.setVisibility(View.VISIBLE);
            App4life_Favlist.pause.setVisibility(View.GONE);
            App4life_Favlist.play12.setVisibility(View.VISIBLE);
            App4life_Favlist.pause12.setVisibility(View.GONE);
        } else if (actionString.equalsIgnoreCase(ACTION_PREVIOUS)) {
            skipToPrevious();
            updateMetaData();
            buildNotification(PlaybackStatus.PLAYING);
            App4life_Favlist.play.setVisibility(View.VISIBLE);
            App4life_Favlist.pause.setVisibility(View.GONE);
            App4life_Favlist.play12.setVisibility(View.VISIBLE);
            App4life_Favlist.pause12.setVisibility(View.GONE);
        } else if (actionString.equalsIgnoreCase(ACTION_STOP)) {
            // Stop here only removes the notification, pauses and hides the player views. The
            // service and player stay alive, so a later play command can resume.
            removeNotification();

            pauseMedia();
            App4life_Favlist.seeklayout.setVisibility(View.GONE);
            App4life_Favlist.nextSongTitleLayout.setVisibility(View.GONE);
            App4life_Favlist.bottomLayout.setVisibility(View.GONE);
            App4life_Favlist.showfull.setVisibility(View.GONE);
            App4life_Favlist.listing2.setVisibility(View.GONE);
            App4life_Favlist.listing1.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Cancels by the fixed id, so it removes whichever notification buildNotification last posted.
     */
    public void removeNotification() {
        Log.d("notify", "removeNotification: remove");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Matches by fully qualified class name against every service the system reports as running.
     * It returns false as soon as the list holds no match.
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
     * Relies on audioManager having been assigned in requestAudioFocus.
     */
    private void removeAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    /**
     * Asks for lasting focus on the music stream. A denied request makes onStartCommand call
     * stopSelf, but the rest of onStartCommand still runs.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * The position is saved only when the player was playing, so a second pause keeps the first
     * position. Without a player it does nothing.
     */
    private void pauseMedia() {
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
            resumePosition = mediaPlayer2.getCurrentPosition();
            Log.d("paush123", "pauseMedia: "+resumePosition);
        }
    }

    /**
     * Only called from onPrepared. The isPlaying check keeps a second prepare callback from
     * restarting playback.
     */
    private void playMedia() {
        if (!mediaPlayer2.isPlaying()) {
            mediaPlayer2.start();
        }



    }

    /**
     * Does nothing when there is no player or when it is already playing. Otherwise it seeks to
     * resumePosition before starting.
     */
    private void resumeMedia() {
        if (mediaPlayer2 != null && !mediaPlayer2.isPlaying()) {
            mediaPlayer2.seekTo(resumePosition);
            mediaPlayer2.start();
        }


    }
    /**
     * Picks the next index into pos1, stores it, loads that entry's path and updates the title and
     * duration views. flag1 == 0 means pos1 has not yet been set from the adapter, so the start
     * point comes from the adapter position or audioIndex.
     */
    private void skipToNext() {


        // flag1 is set to 1 on every path of this branch, so later calls step from pos1 instead.
        if (App4life_Favourite_Adapter.flag1 == 0) {

            if (App4life_Favourite_Adapter.position == App4life_Favlist.audioList.size() - 1) {

                App4life_Favourite_Adapter.pos1 = 0;
                App4life_Favourite_Adapter.flag1 = 1;

            } else {


                if (audioIndex > 1) {
                    // With 5 entries and audioIndex 3, pos1 becomes 4. With audioIndex 4 the
                    // modulo wraps it to 0.
                    App4life_Favourite_Adapter.pos1 = (audioIndex + 1) % App4life_Favlist.audioList.size();
                    App4life_Favourite_Adapter.flag1 = 1;
                } else {
                    // Used when audioIndex is 0 or 1. For example, adapter position 2 gives pos1
                    // 3. The end-of-list case was handled above, so this stays within range.
                    App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.position + 1;
                    App4life_Favourite_Adapter.flag1 = 1;
                }

            }
        }

        else{

                // Wraps at the end. With 5 entries, pos1 4 becomes 0, and pos1 1 becomes 2.
                if(App4life_Favourite_Adapter.pos1 == App4life_Favlist.audioList.size()-1)
                {
                    App4life_Favourite_Adapter.pos1 = 0;
                    App4life_Favourite_Adapter.flag1 = 1;

                } else {
                    App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.pos1 + 1;
                }
            }


            // Storing the index lets onStartCommand and playNewAudio later read the same entry.
            StorageUtil storage = new StorageUtil(getApplicationContext());
            storage.storeAudioIndex(App4life_Favourite_Adapter.pos1);


        stopMedia();

        // initMediaPlayer clears this flag right away, so it only decides which of its branches
        // sets the source.
        App4life_MainActivity2.Nextaudio2 = "nextsong";
        //reset mediaPlayer
        Log.d("path1238989898989", "onCreate: " + App4life_Favlist.favouritesongpath);
        // Resetting here, and again inside initMediaPlayer, puts the player into the idle state
        // that setDataSource needs.
        if (mediaPlayer2 != null) mediaPlayer2.reset();


        // The path must be set before initMediaPlayer, which reads nothing else to pick the track.
        App4life_Favlist.favouritesongpath = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getPath();
        Log.d("path1238989898989", "onCreate: " + App4life_Favlist.favouritesongpath);
        initMediaPlayer();

        App4life_Favlist.nextaudiotitle = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getSongsname();
        Log.d("titlee", "skipToNext: " +
                App4life_Favlist.nextaudiotitle);


        App4life_Favlist.nexttitle5.setText(App4life_Favlist.nextaudiotitle);
        App4life_Favlist.nexttitle1.setText(App4life_Favlist.nextaudiotitle);



        App4life_Favlist.totalaudio1.setText(App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getDuration());
        App4life_Favlist.totalaudio2.setText(App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getDuration());


    }

    /**
     * Works like skipToNext but moves back, wrapping from the first entry to the last.
     */
    private void skipToPrevious() {
        if (App4life_Favourite_Adapter.flag1 == 0) {

            // At adapter position 0 with 5 entries, pos1 becomes 4.
            if (App4life_Favourite_Adapter.position == 0) {

                App4life_Favourite_Adapter.pos1 = App4life_Favlist.audioList.size()-1;
                App4life_Favourite_Adapter.flag1 = 1;


            } else {


                // With audioIndex 3, pos1 becomes 2. At audioIndex 0 or 1 the adapter position is
                // used instead, for example position 2 gives pos1 1.
                if (audioIndex > 1) {
                    App4life_Favourite_Adapter.pos1 = audioIndex - 1;
                    App4life_Favourite_Adapter.flag1 = 1;
                } else {
                    App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.position - 1;
                    App4life_Favourite_Adapter.flag1 = 1;
                }

            }
        }

        else
            {
            // With 5 entries, pos1 0 wraps to 4, and pos1 3 becomes 2. Unlike skipToNext, this
            // branch leaves flag1 unchanged.
            if(App4life_Favourite_Adapter.pos1 == 0)
            {
                App4life_Favourite_Adapter.pos1 = App4life_Favlist.audioList.size()-1;

            } else {
                App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.pos1 - 1;
            }
        }

        StorageUtil storage = new StorageUtil(getApplicationContext());
        storage.storeAudioIndex(App4life_Favourite_Adapter.pos1);


        // Set before initMediaPlayer, which takes its last branch for this value and clears it.
        App4life_MainActivity2.Nextaudio2 = "backsong";
        stopMedia();
        App4life_Favlist.favouritesongpath = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getPath();
        //reset mediaPlayer
        if (mediaPlayer2 != null) mediaPlayer2.reset();
        initMediaPlayer();

        App4life_Favlist.nextaudiotitle = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getSongsname();
        Log.d("titlee", "skipToNext: " +
                App4life_Favlist.nextaudiotitle);


        App4life_Favlist.nexttitle5.setText(App4life_Favlist.nextaudiotitle);
        App4life_Favlist.nexttitle1.setText(App4life_Favlist.nextaudiotitle);

       App4life_Favlist.totalaudio1.setText(App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getDuration());
       App4life_Favlist.totalaudio2.setText(App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getDuration());

        Log.d("first123888", "initMediaPlayer: " + App4life_Favlist.favouritesongpath);

    }



    /**
     * Seek completion needs no action; playback continues on its own.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }
    /**
     * Static so other classes can halt this player. It rewinds to 0 but leaves the notification
     * and the service in place.
     */
    public static void stopMusic()
    {
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
            mediaPlayer2.seekTo(0);
        }
    }

    /**
     * Stops the player and removes the notification only while playing. A paused player is left as
     * it is, with its notification.
     */
    public void stopMedia() {
        if (mediaPlayer2 == null) {
            Log.d("lkdjskl", "stopMedia: ja rha hai");
        }else {
            if (mediaPlayer2.isPlaying()) {
                mediaPlayer2.stop();
                removeNotification();
            }
        }
    }

    /**
     * Publishes only album art, decoded from a fixed drawable on each call, with no title or
     * duration. It needs mediaSession2 to exist.
     */
    private void updateMetaData() {
        Bitmap albumArt = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);
        // Update the current metadata
        mediaSession2.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .build());
    }
    /**
     * Posts the media notification for the entry at pos1. The buttons are previous, play or pause,
     * next and stop, each a PendingIntent back to this service. Callers pass PLAYING or PAUSED to
     * choose the middle button.
     */
    public void buildNotification(PlaybackStatus playbackStatus) {

        Log.d("dfikggh", "buildNotification: notification");


        // On the first call, while flag1 is 0, pos1 takes the adapter position. Both branches give
        // that result, for example position 4 in a list of 5 gives pos1 4. flag1 then becomes 1,
        // and later calls keep pos1 as it is.
        if (App4life_Favourite_Adapter.flag1 == 0) {

            if (App4life_Favourite_Adapter.position == App4life_Favlist.audioList.size() - 1) {

                App4life_Favourite_Adapter.pos1 = App4life_Favlist.audioList.size() - 1;
                App4life_Favourite_Adapter.flag1 = 1;


            } else {

                App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.position;
                App4life_Favourite_Adapter.flag1 = 1;


            }
        }

        else{

            if(App4life_Favourite_Adapter.pos1 == App4life_Favlist.audioList.size()-1)
            {
                App4life_Favourite_Adapter.pos1 = App4life_Favlist.audioList.size()-1;

            } else {
                App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.pos1;
            }
        }

        // PLAYING shows a pause icon wired to action 1. PAUSED shows a play icon wired to action
        // 0.
        int playPauseIcon = android.R.drawable.ic_media_pause;//needs to be initialized
        PendingIntent play_pauseAction = null;


        if (playbackStatus == PlaybackStatus.PLAYING) {
            playPauseIcon = android.R.drawable.ic_media_pause;
            //create the pause action
            play_pauseAction = playbackAction(1);
        } else if (playbackStatus == PlaybackStatus.PAUSED) {
            playPauseIcon = android.R.drawable.ic_media_play;
            //create the play action
            play_pauseAction = playbackAction(0);
        }


        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);
        int nextIcon = android.R.drawable.ic_media_next;
        int prevIcon = android.R.drawable.ic_media_previous;
        int closeIcon = android.R.drawable.ic_menu_close_clear_cancel;

        // Create a new Notification
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later, this id is replaced below by the channel created there.
        String channel_id = "103";

        Intent intent;
        PendingIntent contentIntent;


        intent = new Intent(this, App4life_Favlist.class);
        // Tapping the notification opens App4life_Favlist. FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent with the same request code.
        contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);


        // The session token links the notification to mediaSession2. setOngoing keeps it from
        // being swiped away, so it is removed only through removeNotification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channel_id)

                // Set the Notification style
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        // Attach our MediaSession token
                        .setMediaSession( mediaSession2.getSessionToken())
                        // Show a cancel button that sends a stop media button event
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP)))

                // Set Notification content information
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setLargeIcon(largeIcon)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .setContentTitle(App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getSongsname())

                .setOngoing(true)
                .addAction(prevIcon, "previous", playbackAction(3))
                .addAction(playPauseIcon, "pause", play_pauseAction)
                .setContentIntent(contentIntent)
                .addAction(nextIcon, "next", playbackAction(2)).
                        addAction(closeIcon, "stop", playbackAction(4));

        // The channel is created on every call. The builder is pointed at channel "a" so the
        // notification is posted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(
                    "a",
                    "NOTIFICATION_CHANNEL_NAME",
                    importance);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]
                    {100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationBuilder.setChannelId("a");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A stored preference decides lock-screen display. With "screeninfo" true the notification
        // is public there; otherwise, including when the key is missing, it is secret.
        App4life_MainActivity2.sharedPreferences = getSharedPreferences("lockinfo", MODE_PRIVATE);
        App4life_MainActivity2.lockon = App4life_MainActivity2.sharedPreferences.getBoolean("screeninfo", false);
        if (App4life_MainActivity2.lockon) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        } else {
            notificationBuilder.setVisibility(Notification.VISIBILITY_SECRET);
        }

        // Reusing NOTIFICATION_ID replaces the earlier notification, so switching between PLAYING
        // and PAUSED updates one entry.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());


    }
        /**
         * Swiping the app from recents stops the service and removes the notification.
         */
        @Override
        public void onTaskRemoved(Intent rootIntent) {

            super.onTaskRemoved(rootIntent);

            stopSelf();

            removeNotification();

            Log.d("ontaskk", "onTaskRemoved: removeeee");
        }


        /**
         * Runs for the first start and for every notification button press. It reloads the stored
         * index, requests audio focus, builds the session and player on first use, then handles
         * the intent's action.
         */
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Published so other player services can reach this instance, for example to call
            // removeNotification.
            context1 = this;
            try {
                StorageUtil storage = new StorageUtil(getApplicationContext());
                audioIndex = storage.loadAudioIndex();
                Log.d("tellmeee", "onStartCommand: "+App4life_Favlist.audioList);
                // -1, the value when none is stored, and any index past the end of audioList both
                // end the service. stopSelf only schedules the stop, so the code below still runs.
                if (audioIndex != -1 && audioIndex < App4life_Favlist.audioList.size()) {
                    //index is in a valid range
                    activeAudio = App4life_Favlist.audioList.get(audioIndex).toString();
                } else stopSelf();
            } catch (NullPointerException e) {
                // A null audioList makes size() throw, which lands here and stops the service.
                // Execution then carries on below.
                Log.d("", "onStartCommand: " + e.getMessage());
                stopSelf();
            }
            //Request audio focus
            if (!requestAudioFocus()) {
                //Could not gain focus
                stopSelf();
            }
            // The first start builds the session before the player and notification, since
            // buildNotification reads the session token.
            if (mediaSessionManager2 == null) {
                Log.d("dddddddddd123", "onStartCommand: jdjdjdjsd");
                initMediaSession();
                initMediaPlayer();
                buildNotification(PlaybackStatus.PLAYING);

            }
            // Runs on every start. A first start from an activity usually carries no action, so
            // nothing more happens.
            handleIncomingActions(intent);
            return super.onStartCommand(intent, flags, startId);
        }

        /**
         * Called after prepareAsync finishes, including after initMediaPlayer runs from a track
         * change, a completion or regained focus.
         */
        @Override
        public void onPrepared(MediaPlayer mp) {

            //Invoked when the media source is ready for playback.
            playMedia();

        }

    /**
     * Returning false tells MediaPlayer the info event was not handled here.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
    /**
     * Maps 0 to play, 1 to pause, 2 to next, 3 to previous and 4 to stop. Any other number returns
     * null.
     */
    private PendingIntent playbackAction(int actionNumber) {
        Intent playbackAction = new Intent(this, App4life_MediaPlayerService2.class);
        switch (actionNumber) {
            case 0:
                // Play
                playbackAction.setAction(ACTION_PLAY);
                // The action number doubles as the request code, so the five PendingIntents stay
                // distinct and do not overwrite each other.
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 1:
                // Pause
                playbackAction.setAction(ACTION_PAUSE);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 2:
                // Next track
                playbackAction.setAction(ACTION_NEXT);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 3:
                // Previous track
                playbackAction.setAction(ACTION_PREVIOUS);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 4:
                // Stop
                playbackAction.setAction(ACTION_STOP);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            default:
                break;
        }
        // Only reached for numbers outside 0–4.
        return null;
    }
}
