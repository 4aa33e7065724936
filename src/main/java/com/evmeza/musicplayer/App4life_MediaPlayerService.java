/*
 * Plays audio in the background through one static MediaPlayer, reading the track either from a
 * stored playlist ("list" mode, path in allfolderpath) or from a single opened file ("file" mode,
 * path in Path), as chosen by the static Manager string of App4life_AudioPlayerDisplay. onCreate
 * registers a call-state listener and two receivers. onStartCommand then loads the list and index
 * from StorageUtil, requests audio focus, and on the first start builds the media session,
 * prepares the player and posts the notification; after that it routes the intent's action.
 * Preparation is asynchronous, and onPrepared starts playback. Track changes move audioIndex with
 * wrap-around, store it, re-prepare, and write titles straight into the activity's static views.
 */
package com.evmeza.musicplayer;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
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

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import java.io.IOException;

/**
 * The service registers itself as every MediaPlayer listener and as the audio focus listener.
 * onSeekComplete and onBufferingUpdate are empty, and onInfo reports every event as unhandled.
 */
public class App4life_MediaPlayerService extends Service implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * Set to the current instance on each onStartCommand. Because it is static, code outside the
     * service can reach the running instance without binding.
     */
    public static App4life_MediaPlayerService context;
    //MediaSession
    public static MediaSessionCompat mediaSession;
    /**
     * Obtained from this service's own session in initMediaSession, so it stays null until the
     * first start. Calls made on it are routed to the Callback set on that session.
     */
    public static MediaControllerCompat.TransportControls transportControls;

    //AudioPlayer notification ID
    public static final int NOTIFICATION_ID = 1;

    //Actions

    public final String ACTION_PLAY = "com.example.audioplayer.ACTION_PLAY";
    /**
     * These action strings and ACTION_PLAY above are placed on the intents built by
     * playbackAction. handleIncomingActions compares them ignoring case, so a notification button
     * press comes back into this same service through onStartCommand.
     */
    public final String ACTION_PAUSE = "com.example.audioplayer.ACTION_PAUSE";
    public final String ACTION_PREVIOUS = "com.example.audioplayer.ACTION_PREVIOUS";
    public final String ACTION_NEXT = "com.example.audioplayer.ACTION_NEXT";
    public final String ACTION_STOP = "com.example.audioplayer.ACTION_STOP";

    //MediaPlayer

    public static MediaPlayer mediaPlayer;

    //Position to resume playback from after a pause
    public static int resumePosition;

    //MediaSession

    public MediaSessionManager mediaSessionManager;

    //Handle incoming phone calls

    public boolean ongoingCall = false;
    /**
     * Created in callStateListener and detached in onDestroy with LISTEN_NONE.
     */
    public PhoneStateListener phoneStateListener;
    /**
     * Assigned together with phoneStateListener, so a non-null listener means this manager is also
     * set.
     */
    public TelephonyManager telephonyManager;

    //Currently playing audio

    public static int audioIndex = 1; //index of audiolist
    /**
     * The track used for the notification's artist and album text. buildNotification dereferences
     * it, so it must be set before any notification is built.
     */
    public static Audio activeAudio; //an object of the currently playing audio

    //Binder given to clients

    public final IBinder iBinder = new LocalBinder();

    /**
     * Reassigned on every buildNotification. removeNotification looks up its own manager instead
     * of using this field.
     */
    public NotificationManager notificationManager;
    public final String LOG_TAG = "NotificationService";

    public static boolean isplayingAudio;


    //The system calls this method when an activity requests the service to be started

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //Load data from SharedPreferences, Request audio focus
        App4life_MediaPlayerService.context = App4life_MediaPlayerService.this;
        // Only "file" and "list" load data here. Any other Manager value skips loading and keeps
        // the previous list, index and activeAudio.
        if (App4life_AudioPlayerDisplay.Manager.equals("file")){
            try {

                // The playlist and the stored index both come from StorageUtil and are written
                // into the activity's static audioList, which the rest of the class indexes into.
                StorageUtil storage = new StorageUtil(getApplicationContext());
                App4life_AudioPlayerDisplay.audioList = storage.loadAudio();
                audioIndex = storage.loadAudioIndex();
                // File mode also writes fixed values into RingdroidEditActivity's static fields
                // before playback starts.
                RingdroidEditActivity.ringtune="Doe";
                RingdroidEditActivity.load="music";
                // In "file" mode, a known file title sets the index to the opened file, the
                // list's last entry.
                if (!(App4life_AudioPlayerDisplay.file_title_name==null)){
                    // This overrides the stored index with the last position. For example, a list
                    // of 6 gives index 5. An empty list gives -1, which the check below rejects.
                    audioIndex = App4life_AudioPlayerDisplay.audioList.size() - 1;
                }

                // An index of -1, or one at or past the end, stops the service. START_NOT_STICKY
                // keeps the system from recreating it. For example, with a stored index of 3 and a
                // list of size 3, the service stops.
                if (audioIndex != -1 && audioIndex < App4life_AudioPlayerDisplay.audioList.size()) {

                    activeAudio = App4life_AudioPlayerDisplay.audioList.get(audioIndex);
                } else {
                    stopSelf();
                    return START_NOT_STICKY;
                }

            } catch (NullPointerException e) {
                Log.d("", "onStartCommand: "+e.getMessage());
                stopSelf();
                return START_NOT_STICKY;

            }
        }

      else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
            try {

                StorageUtil storage = new StorageUtil(getApplicationContext());
                App4life_AudioPlayerDisplay.audioList = storage.loadAudio();
                audioIndex = storage.loadAudioIndex();

                // Same bounds rule: valid indices run from 0 to size - 1, and anything else stops
                // the service.
                if (audioIndex != -1 && audioIndex < App4life_AudioPlayerDisplay.audioList.size()) {

                    activeAudio = App4life_AudioPlayerDisplay.audioList.get(audioIndex);
                } else {
                    stopSelf();
                    return START_NOT_STICKY;
                }

            } catch (NullPointerException e) {

              // Reached when the loaded list is null; the service logs and stops without restart.
              Log.d("", "onStartCommand: "+e.getMessage());
              stopSelf();
              return START_NOT_STICKY;
            }
        }

        //Request Audio focus
        if (!requestAudioFocus()) {

            // stopSelf does not return from this method. The session setup and action handling
            // below still run during this call, even when focus was denied.
            stopSelf();

        }

        //check if mediasession is empty

        if (mediaSessionManager == null) {

            //initialize mediasession
            initMediaSession();
            //initialize mediaplayer
            if (App4life_AudioPlayerDisplay.Manager.equals("file")){
                // First start only: mediaSessionManager is set by initMediaSession, so later
                // starts skip this block. File mode prepares from Path.
                initMediaPlayer1();
            }
            else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
                // List mode prepares from allfolderpath, which the activity must have set before
                // starting the service.
                initMediaPlayer();
            }
            // The notification is posted as PLAYING right away, while prepareAsync is still
            // running; sound begins only in onPrepared.
            buildNotification(PlaybackStatus.PLAYING);
        }

        //Handle transport controls
        handleIncomingActions(intent);
        // The return value is the base class default restart mode. A restart after a kill delivers
        // a null intent, which handleIncomingActions ignores.
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Registered in onCreate for ACTION_AUDIO_BECOMING_NOISY. It pauses playback and saves the
     * position, then rebuilds the notification with the play button.
     */
    public final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pauseMedia();
            updateNotification(App4life_MediaPlayerService.this, PlaybackStatus.PAUSED);
        }
    };

    //Handle incoming phone calls

    private void callStateListener() {

        //get the telephony manager
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //Start listening for PHONE_STATE_CHANGED
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Ringing and off-hook take the same path. A second state during one call
                // (ringing, then off-hook) pauses again, which does nothing because the player is
                // no longer playing.
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:

                        // ongoingCall is set whenever a player exists, even one that was already
                        // paused. The idle state will then resume it.
                        if (mediaPlayer != null) {

                            pauseService(App4life_MediaPlayerService.this);
                            ongoingCall = true;


                        }
                        break;

                    // Only a call that this listener marked with ongoingCall leads to a resume. An
                    // idle state with no marked call leaves playback alone.
                    case TelephonyManager.CALL_STATE_IDLE:
                        //Phone idle. start playing.
                        if (mediaPlayer != null) {
                            if (ongoingCall) {
                                ongoingCall = false;
                                resumeService(App4life_MediaPlayerService.this);
                            }
                        }
                }
            }
        };
        //register the listener wit the telephony manager
        //use listen flag_call_state to listen for phone call
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    //Check for audio focus

    @Override
    public void onAudioFocusChange(int focusState) {
        //Invoke method when audio focus of the system is updated
        switch (focusState) {
            // Regaining focus with no player rebuilds one for the current mode; its prepareAsync
            // leads to onPrepared, which starts playback. A paused player is started again from
            // where pause() left it.
            case AudioManager.AUDIOFOCUS_GAIN:
                //resume playback
                if (mediaPlayer == null) {
                    if (App4life_AudioPlayerDisplay.Manager.equals("file")){
                        initMediaPlayer1();
                    }

                    else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
                        initMediaPlayer();
                    }
                }
                       else if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                // Restores full volume after a ducking loss, which had lowered it to 0.1.
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            // Permanent loss releases the player and clears the static field. The next
            // AUDIOFOCUS_GAIN has to rebuild and re-prepare it from the current path.
            case AudioManager.AUDIOFOCUS_LOSS:

                //lost focus stop playbck
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }



                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                Log.d("tommy12121", "onAudioFocusChange: "+mediaPlayer);
                break;
            // A transient loss pauses without updating resumePosition; the start() on regaining
            // focus continues from the paused position.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //focus loss temporarly.still playeing but do mot perfom big action

                if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
                break;
            // Ducking only lowers volume, to 10% on both channels. The GAIN case restores it.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //lost focus for short time but its ok to keep playing
                //at an attenuated level
                if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;

        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get a LocalBinder, which hands back this instance.
        return iBinder;
    }

    /**
     * Advances with wrap-around. In a list of 4, index 3 goes to 0 and index 1 goes to 2. onError
     * returns false, so a playback error also ends up here and moves to the next track.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        //when thre is a new audio to play
        if (audioIndex == App4life_AudioPlayerDisplay.audioList.size() - 1) {
            //loop back to first audio file on the list
            audioIndex = 0;
            activeAudio = App4life_AudioPlayerDisplay.audioList.get(audioIndex) ;
            Log.d("file123566", "onCompletion: fileshhs");
        } else {
            //Just go to next audio file
            activeAudio = App4life_AudioPlayerDisplay.audioList.get(++audioIndex);
            Log.d("file17863", "onCompletion: lostttt");
        }

        //update stored index
        new StorageUtil(getApplicationContext()).storeAudioIndex(audioIndex);
        // Resets the finished player to idle. initMediaPlayer resets it again before it sets the
        // new source.
        mediaPlayer.reset();

        // initMediaPlayer reads allfolderpath, so the path must be updated before that call.
        App4life_AudioPlayerDisplay.allfolderpath = App4life_AudioPlayerDisplay.audioList.get(audioIndex).getData();



        // Both modes prepare from allfolderpath, so after a track completes, file mode also goes
        // on through the list.
        if (App4life_AudioPlayerDisplay.Manager.equals("file")){
            initMediaPlayer();
            Log.d("file123", "onCompletion: fileshhs");
        }
        else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
            initMediaPlayer();
            Log.d("file15663", "onCompletion: lostttt");
        }
        Log.d("jiji", "onCompletion: "+App4life_AudioPlayerDisplay.allfolderpath);

        // Writes the next title straight into the activity's static TextViews. Those views must
        // exist when this callback runs.
        App4life_AudioPlayerDisplay.nextaudiotitle = App4life_AudioPlayerDisplay.audioList.get(audioIndex).getTitle();
        App4life_AudioPlayerDisplay.nexttitle.setText(App4life_AudioPlayerDisplay.nextaudiotitle);
        App4life_AudioPlayerDisplay.nexttitle1.setText(App4life_AudioPlayerDisplay.nextaudiotitle);

        // The stored duration is a millisecond string, converted to whole seconds. For example,
        // "215000" becomes 215 and "999" becomes 0.
        int duration = Integer.parseInt(App4life_AudioPlayerDisplay.audioList.get(audioIndex).getDuration()) / 1000;

        App4life_AudioPlayerDisplay.totalaudio.setText(Utils1.makeShortTimeString(App4life_MediaPlayerService.this, duration));
        App4life_AudioPlayerDisplay.totalaudio1.setText(Utils1.makeShortTimeString(App4life_MediaPlayerService.this, duration));

        // The notification is rebuilt as PLAYING before the new track finishes preparing.
        buildNotification(PlaybackStatus.PLAYING);

    }

    @Override
    public void onCreate() {
        // Runs once per instance, before the first onStartCommand. The receivers and call listener
        // registered here are removed in onDestroy.
        super.onCreate();
        //perform setup on call
        callStateListener();
        //Listen for audio becoming noisy
        registerBecomingNoisyReceiver();
        //Listen for newaudio to play
        register_playNewAudio();
        Log.d("createe123", "onCreate: crestetee");

    }

    /**
     * The player is stopped and released and audio focus given up. Both receivers registered in
     * onCreate are unregistered here, and LISTEN_NONE detaches the call listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("killl", "onDestroy: dest");
        // stopMedia stops only a playing player and then cancels the notification. Release happens
        // either way, and the static field is cleared.
        if (mediaPlayer != null) {
            stopMedia();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        removeAudioFocus();

        // Detaching the listener with LISTEN_NONE stops call-state callbacks to a destroyed
        // service.
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        removeNotification();

        //Unregister broadcastReceiver
        unregisterReceiver(becomingNoisyReceiver);
        //Unregister Broadcast
        unregisterReceiver(playNewAudio);
        //clearcache playlist
        new StorageUtil(getApplicationContext()).clearCachedAudioPlaylist();

    }

    /**
     * Each known error code is only logged. Returning false tells MediaPlayer the error was not
     * handled, and it then calls onCompletion, which advances the track.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        //Invoked ehen there has been an error during an asynchrous operation

        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Log.d("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR " +
                        "PROGRESSIVE PLAYBACK " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.d("MediaPlayer Error", "MEDIA ERROR SERVER DIED " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.d("MediaPlayer Error", "MEDIA ERROR UNKNOWN " + extra);
                break;
        }
        return false;
    }

    /**
     * Every init path ends in prepareAsync, so this callback is the single place where a newly
     * prepared track starts.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        //Invoked when the media source is ready for playback

        playMedia();

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Returning false marks every info event as unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Works only for clients in the same process, since the binder returns the service object
     * itself.
     */
    public class LocalBinder extends Binder {

        public App4life_MediaPlayerService getService() {
            return App4life_MediaPlayerService.this;
        }
    }


    /**
     * Handles the "PlayNewAudio" broadcast. The body runs only when a player already exists;
     * otherwise the broadcast is ignored, and playback must begin through onStartCommand.
     */
    public final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //Get the new media index from SharedPreferenc

            if (mediaPlayer != null) {
                StorageUtil storage = new StorageUtil(getApplicationContext());
                audioIndex = storage.loadAudioIndex();


                // Uses the same bounds rule as onStartCommand: -1 or an index past the end stops
                // the service.
                if (audioIndex != -1 && audioIndex < App4life_AudioPlayerDisplay.audioList.size()) {

                activeAudio = App4life_AudioPlayerDisplay.audioList.get(audioIndex);
                Log.d("active123", "onReceive: "+activeAudio);
            } else {
                stopSelf();
                return;
            }

            //A play new audip has been sent so reset the mediaplayer

            //reset mediaplayer
            stopMedia();
            // stopMedia may have cancelled the notification; it is posted again at the end of this
            // handler. reset returns the player to idle so it can take a new source.
            mediaPlayer.reset();

            //update metadata n udpateNotification


            if (App4life_AudioPlayerDisplay.Manager.equals("file")){
                initMediaPlayer1();
            }

            else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
                initMediaPlayer();
            }

            // Metadata follows the mode: file mode gets fixed text fields, list mode gets album
            // art only.
            if (App4life_AudioPlayerDisplay.Manager.equals("file")){
                refreshMetaData1(App4life_MediaPlayerService.this);
            }

            else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
                refreshMetaData(App4life_MediaPlayerService.this);
            }


            updateNotification(App4life_MediaPlayerService.this, PlaybackStatus.PLAYING);
                Log.d("tommy1112212", "onReceive: tommy11");
            }


        }
    };


    /**
     * Unplugging headphones or similar output changes then reach becomingNoisyReceiver.
     */
    private void registerBecomingNoisyReceiver() {

        //Register after getting audio focus
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, filter);
    }

    /**
     * Listens for the action string that the PlayNewAudio broadcast sender uses.
     */
    private void register_playNewAudio() {

        //Register playNew AudioReceiver
        IntentFilter filter = new IntentFilter("com.example.audioplayer.PlayNewAudio");
        registerReceiver(playNewAudio, filter);
        Log.d("sdsjhdjshdjs", "register_playNewAudio: shgdghsdghsd");
    }

    /**
     * Removing the app's task stops the service and cancels the notification; onDestroy handles
     * the rest of the cleanup.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();

        removeNotification();
    }


    /**
     * Stores audioManager so removeAudioFocus can give focus back later. Focus is requested for
     * the music stream with full gain.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC
                , AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //Focus gained
            return true;
        }
        //couldnt get focus
        return false;
    }

    /**
     * Null until requestAudioFocus runs.
     */
    public AudioManager audioManager;

    private void removeAudioFocus() {

        // Unset when onStartCommand stopped before asking for focus.
        if (audioManager != null) audioManager.abandonAudioFocus(this);
    }

    //MediaPlayer actions//

    public void initMediaPlayer() {

        // Reuses the static player if one exists. Listeners are attached again on every call, and
        // reset puts the player in idle so setDataSource is allowed whatever its previous state.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();//new media player
        //set up mediaplayer event listeners
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        //reset mediaplayer
        mediaPlayer.reset();

        //set audio stream types
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //set data source


        try {

            //stop the other player services before playing
            if (App4life_MediaPlayerService2.mediaPlayer2 != null){
                // Pass over playing players: a playing player in another service also has that
                // service's notification cancelled through its static instance, then it is
                // stopped, released and cleared.
                if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()){
                    App4life_MediaPlayerService2.context1.removeNotification();
                    App4life_MediaPlayerService2.mediaPlayer2.stop();
                    App4life_MediaPlayerService2.mediaPlayer2.release();
                    App4life_MediaPlayerService2.mediaPlayer2= null;


                }
            }

            if (App4life_MediaPlayerService3.mediaPlayer3 != null){
                if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()){
                    App4life_MediaPlayerService3.context2.removeNotification();
                    App4life_MediaPlayerService3.mediaPlayer3.stop();
                    App4life_MediaPlayerService3.mediaPlayer3.release();
                    App4life_MediaPlayerService3.mediaPlayer3= null;


                }
            }

            if (App4life_MediaPlayerService1.mediaPlayer1 != null){
                if (App4life_MediaPlayerService1.mediaPlayer1.isPlaying()){
                    App4life_MediaPlayerService1.context1.removeNotification();
                    App4life_MediaPlayerService1.mediaPlayer1.stop();
                    App4life_MediaPlayerService1.mediaPlayer1.release();
                    App4life_MediaPlayerService1.mediaPlayer1= null;


                }
            }

            // Second pass: any other player still present, playing or not, is stopped, released and
            // cleared.
            if (App4life_MediaPlayerService2.mediaPlayer2 != null){

                    App4life_MediaPlayerService2.mediaPlayer2.stop();
                    App4life_MediaPlayerService2.mediaPlayer2.release();
                    App4life_MediaPlayerService2.mediaPlayer2= null;




            }

                    if (App4life_MediaPlayerService3.mediaPlayer3 != null){

                        App4life_MediaPlayerService3.mediaPlayer3.stop();
                        App4life_MediaPlayerService3.mediaPlayer3.release();
                        App4life_MediaPlayerService3.mediaPlayer3= null;




            }

            if (App4life_MediaPlayerService1.mediaPlayer1 != null){

                    App4life_MediaPlayerService1.mediaPlayer1.stop();
                    App4life_MediaPlayerService1.mediaPlayer1.release();
                    App4life_MediaPlayerService1.mediaPlayer1= null;




            }

        Log.d("bataooooooonnn22", "initMediaPlayer: "+App4life_MediaPlayerService1.mediaPlayer1);

        // Plays from allfolderpath. An IOException stops the service and returns before
        // prepareAsync, leaving the player idle and unprepared.
        mediaPlayer.setDataSource(App4life_AudioPlayerDisplay.allfolderpath);

        } catch (IOException e) {

            e.printStackTrace();
            stopSelf();
            Log.d("excetetet11", "initMediaPlayer: eceptio");
            return;

        }
        // Preparation finishes on a background callback, and onPrepared then starts playback.
        mediaPlayer.prepareAsync();
    }

    public void initMediaPlayer1() {

        // Sets up the player the same way, but plays from Path and leaves the other player
        // services' players alone.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();//new media player
        //set up mediaplayer event listeners
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        //reset mediaplayer
        mediaPlayer.reset();

        //set audio stream types
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //set data source


        try {

            // An IOException from this source stops the service, and nothing is prepared.
            mediaPlayer.setDataSource(App4life_AudioPlayerDisplay.Path);
            Log.d("pahhh11", "initMediaPlayer1: " +App4life_AudioPlayerDisplay.Path);

        } catch (IOException e) {
            Log.d("pahhh11234", "initMediaPlayer1: "+e);

            e.printStackTrace();
            stopSelf();
            return;

        }
        mediaPlayer.prepareAsync();
    }

    /**
     * Guards against starting a player that is null or already playing.
     */
    private void playMedia() {

        if (mediaPlayer!=null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * A paused player is left paused here, not stopped. The notification is cancelled only when
     * playback was actually running.
     */
    public void stopMedia() {

        if (mediaPlayer==null){
            Log.d("lkdjskl", "stopMedia: ja rha hai");
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            removeNotification();
        }
    }

    /**
     * Saves the position in milliseconds so resumeMedia can seek back to it.
     */
    private void pauseMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Seeks to the position last saved by pauseMedia, then starts. It does nothing if the player
     * is null or already playing.
     */
    private void resumeMedia() {

        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();
        }
    }

    /**
     * Wraps from the last entry to 0; in a list of 3, index 2 goes to 0. The new index is stored
     * before the player is rebuilt.
     */
    private void skipToNext() {

        if (audioIndex == App4life_AudioPlayerDisplay.audioList.size() - 1) {
            //loop back to first audio file on the list
            audioIndex = 0;
            activeAudio = App4life_AudioPlayerDisplay.audioList.get(audioIndex);
        } else {
            //just go to next audio file
            activeAudio = App4life_AudioPlayerDisplay.audioList.get(++audioIndex);
        }

        //update the storage to next value
        new StorageUtil(getApplicationContext()).storeAudioIndex(audioIndex);
        //reset player
        stopMedia();
        App4life_AudioPlayerDisplay.allfolderpath = App4life_AudioPlayerDisplay.audioList.get(audioIndex).getData();
        // reset brings the player back to idle after stopMedia, which stops it only if it was
        // playing.
        if (mediaPlayer != null) mediaPlayer.reset();

        // File mode switches Manager to "list" here, so later skips, completions and metadata
        // updates follow the list path.
        if (App4life_AudioPlayerDisplay.Manager.equals("file")){
            App4life_AudioPlayerDisplay.Manager = "list";
            initMediaPlayer();

        }
        else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
            initMediaPlayer();
        }

        App4life_AudioPlayerDisplay.nextaudiotitle = App4life_AudioPlayerDisplay.audioList.get(audioIndex).getTitle();
        App4life_AudioPlayerDisplay.nexttitle.setText(App4life_AudioPlayerDisplay.nextaudiotitle);
        App4life_AudioPlayerDisplay.nexttitle1.setText(App4life_AudioPlayerDisplay.nextaudiotitle);

    }

    /**
     * Wraps from 0 to the last entry; in a list of 5, index 0 goes to 4. Other indices simply go
     * down by one.
     */
    private void skipToPrevious() {

        if (audioIndex == 0) {
            //set index to last  audio item on list
            audioIndex = App4life_AudioPlayerDisplay.audioList.size() - 1;
            activeAudio = App4life_AudioPlayerDisplay.audioList.get(audioIndex);
        } else {
            //just skip to previous audio file
            activeAudio = App4life_AudioPlayerDisplay.audioList.get(--audioIndex);
        }
        //update stored index

        new StorageUtil(getApplicationContext()).storeAudioIndex(audioIndex);

        stopMedia();
        //reset mediaplayer
        if (mediaPlayer != null) mediaPlayer.reset();

        App4life_AudioPlayerDisplay.allfolderpath = App4life_AudioPlayerDisplay.audioList.get(audioIndex).getData();

        // File mode prepares again from Path and does not update the title views; only list mode
        // takes the new entry's title.
        if (App4life_AudioPlayerDisplay.Manager.equals("file")){
            initMediaPlayer1();
        }
        else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
            initMediaPlayer();
            App4life_AudioPlayerDisplay.nextaudiotitle = App4life_AudioPlayerDisplay.audioList.get(audioIndex).getTitle();
            Log.d("telllmetitleee", "skipToPrevious: "+App4life_AudioPlayerDisplay.nextaudiotitle);
            App4life_AudioPlayerDisplay.nexttitle.setText(App4life_AudioPlayerDisplay.nextaudiotitle);
            App4life_AudioPlayerDisplay.nexttitle1.setText(App4life_AudioPlayerDisplay.nextaudiotitle);
        }

    }

    /**
     * Static accessors let other code read or set the call flag on a given instance.
     * setOngoingCall returns the value it was given.
     */
    public static boolean isOngoingCall(App4life_MediaPlayerService service) {
        return service.ongoingCall;
    }

    public static boolean setOngoingCall(App4life_MediaPlayerService service, boolean ongoingCall) {

        service.ongoingCall = ongoingCall;
        return ongoingCall;
    }

    /**
     * These static wrappers give the session callback and outside code access to private playback
     * methods on a given instance.
     */
    public static void resumeService(App4life_MediaPlayerService service){
        service.resumeMedia();

    }

    public static void pauseService(App4life_MediaPlayerService service){
        service.pauseMedia();

    }

    public static void updateNotification(App4life_MediaPlayerService service, PlaybackStatus playbackStatus){

        service.buildNotification(playbackStatus);

    }

    /**
     * Acts on the static player only. It neither releases the player nor touches the notification.
     */
    public static void stopMusic(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.seekTo(0);

        }

    }

    public static void skipToNextService(App4life_MediaPlayerService service){

        service.skipToNext();

    }

    public static void skipToPreviousService(App4life_MediaPlayerService service){

        service.skipToPrevious();

    }

    /**
     * Compares the given class's fully qualified name with each running service's class name.
     * Integer.MAX_VALUE places no limit on the list size.
     */
    public static boolean isServiceRunning(App4life_MediaPlayerService service,Class serviceclass){
        return  service.isMyServiceRunning(serviceclass);
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * List-mode metadata contains only album art, decoded from drawable image5, with no track
     * text.
     */
    private void updateMetaData(){

        Bitmap albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.image5);
        //replace with medias albumart
        //replace with track title, artist ,album name, length etc..
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()

                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .build());
    }

    /**
     * File-mode metadata adds the same album art plus fixed literal strings for artist, album and
     * title.
     */
    private void updateFileMetaData(){

        Bitmap albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.image5);
        //replace with medias albumart
        //replace with track title, artist ,album name, length etc..
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()

                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,"alex")
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM,"alex")
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE,"alex")
                .build());
    }

    /**
     * Static entry points for refreshing the session metadata for the file or list mode.
     */
    public static void refreshMetaData1(App4life_MediaPlayerService service){
        service.updateFileMetaData();

    }

    public static void refreshMetaData(App4life_MediaPlayerService service){
        service.updateMetaData();

    }

    /**
     * Runs once per instance, guarded by mediaSessionManager. In this class that field serves only
     * as the first-setup marker.
     */
    @SuppressLint("NewApi")
    public void initMediaSession() {

        if (mediaSessionManager != null) return; //mediaSessionManager exits
        Log.d("mediasession12", "initMediaSession: mediasession");


        // The session created below is tagged "musicplayer" and made active, and it is flagged to
        // receive transport control commands.
        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);

        //create a new MediaSession
        mediaSession = new MediaSessionCompat(getApplicationContext(), "musicplayer");

        //Get MediaSessionsTransport controls
        transportControls = mediaSession.getController().getTransportControls();

        //set MediaSession active
        mediaSession.setActive(true);

        //Indicate that MediaSession handles transport controls
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        //Set mediaSession metadata
        if (App4life_AudioPlayerDisplay.Manager.equals("file")){
            updateFileMetaData();

        }
        else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
            updateMetaData();
        }

        //Attach callback to the MediaSession
        mediaSession.setCallback(new MediaSessionCompat.Callback() {

            // Reached from transportControls.play() and from media buttons: it resumes from
            // resumePosition and posts a PLAYING notification.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onPlay() {
                super.onPlay();

                resumeService(App4life_MediaPlayerService.this);
                updateNotification(App4life_MediaPlayerService.this, PlaybackStatus.PLAYING);
            }

            // Pausing saves the position and switches the notification to the play icon.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onPause() {
                super.onPause();

                pauseService(App4life_MediaPlayerService.this);
                updateNotification(App4life_MediaPlayerService.this, PlaybackStatus.PAUSED);
            }

            // Metadata is chosen after the skip, which may just have switched Manager from "file"
            // to "list". If service 1 is running and has a player, that player is also stopped.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSkipToNext() {
                super.onSkipToNext();

                skipToNextService(App4life_MediaPlayerService.this);
                if (App4life_AudioPlayerDisplay.Manager.equals("file")){
                    refreshMetaData1(App4life_MediaPlayerService.this);
                }
                else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
                    refreshMetaData(App4life_MediaPlayerService.this);
                }

                updateNotification(App4life_MediaPlayerService.this, PlaybackStatus.PLAYING);
                App4life_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
                App4life_AudioPlayerDisplay.pause.setVisibility(View.GONE);
                App4life_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
                App4life_AudioPlayerDisplay.pause12.setVisibility(View.GONE);
                Log.d("skiptooooooo", "onSkipToNext: skiptooonext");

                if (App4life_MediaPlayerService.isServiceRunning(App4life_MediaPlayerService.this,App4life_MediaPlayerService1.class) && App4life_MediaPlayerService1.mediaPlayer1 != null){
                    App4life_MediaPlayerService1.mediaPlayer1.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }

            }

            // Same sequence as skip to next: skip, refresh metadata by mode, notify as PLAYING,
            // update the activity buttons, and stop service 1's player if present.
            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();

                skipToPreviousService(App4life_MediaPlayerService.this);
                if (App4life_AudioPlayerDisplay.Manager.equals("file")){
                    refreshMetaData1(App4life_MediaPlayerService.this);
                }
                else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
                    refreshMetaData(App4life_MediaPlayerService.this);
                }

                updateNotification(App4life_MediaPlayerService.this, PlaybackStatus.PLAYING);
                App4life_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
                App4life_AudioPlayerDisplay.pause.setVisibility(View.GONE);
                App4life_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
                App4life_AudioPlayerDisplay.pause12.setVisibility(View.GONE);
                if (App4life_MediaPlayerService.isServiceRunning(App4life_MediaPlayerService.this,App4life_MediaPlayerService1.class) && App4life_MediaPlayerService1.mediaPlayer1 != null){
                    App4life_MediaPlayerService1.mediaPlayer1.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }

            }

            // Stops and cancels the notification only when audio is playing. stopSelf then runs in
            // every case, and onDestroy releases the player.
            @Override
            public void onStop() {
                super.onStop();
                Log.d("killl3232323", "onDestroy: stop");
                Toast.makeText(App4life_MediaPlayerService.this, "gkkgllfg", Toast.LENGTH_SHORT).show();

                if (mediaPlayer!=null){
                    if (mediaPlayer.isPlaying()){
                        stopMedia();
                        removeNotification();
                    }
                }

            stopSelf();
            }



            // Only the base method is called, so no seek reaches the player.
            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
            }

        });
    }

    /**
     * Chooses the title by mode: file_title_name in file mode, nextaudiotitle in list mode, and
     * null otherwise. The artist and album come from activeAudio.
     */
    @SuppressLint("NewApi")
    private void buildNotification(PlaybackStatus playbackStatus) {

        Log.d("dfikggh", "buildNotification: notification");
        //get title name according to file and list manager

        String activename = null;
        if (App4life_AudioPlayerDisplay.Manager.equals("file")){
            activename = App4life_AudioPlayerDisplay.file_title_name;

            Log.d("activeee", "buildNotification: "+activename);
        }
        else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
            activename = App4life_AudioPlayerDisplay.nextaudiotitle;
            Log.d("activeee", "buildNotification: "+App4life_AudioPlayerDisplay.nextaudiotitle);
        }

        // For a status other than PLAYING or PAUSED, the icon stays pause and the action's intent
        // stays null.
        int notificationAction = android.R.drawable.ic_media_pause;//needs to be inistialixed
        PendingIntent play_pauseAction = null;

        //Build a new notification according to to the current state
        if (playbackStatus == PlaybackStatus.PLAYING) {
            notificationAction = android.R.drawable.ic_media_pause;
            //create the pause action
            Log.d("gggg", "buildNotification: " + android.R.drawable.ic_media_pause);
            // Action 1 sends ACTION_PAUSE while playing; action 0 sends ACTION_PLAY while paused.
            play_pauseAction = playbackAction(1);

        } else if (playbackStatus == PlaybackStatus.PAUSED) {
            notificationAction = android.R.drawable.ic_media_play;
            //create the play action
            play_pauseAction = playbackAction(0);
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.image5); //replace with your own image

        // Create a new Notification

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent=new Intent(App4life_MediaPlayerService.this,App4life_AudioPlayerDisplay.class);

        // FLAG_CANCEL_CURRENT replaces the previous intent for opening the activity each time a
        // notification is built.
        PendingIntent pendingIntent= PendingIntent.getActivity(App4life_MediaPlayerService.this,0,intent,PendingIntent.FLAG_CANCEL_CURRENT);


        // Actions are added in this order: previous (0), play/pause (1), next (2), stop (3). So
        // compact view indices 0, 1 and 2 show previous, play/pause and next, and setContentIntent
        // in between does not shift them.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(App4life_MediaPlayerService.this,"101");

        Log.d("lkflcjg", "buildNotification: notw");
                notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
             // Attach our MediaSession token
                   .setMediaSession(mediaSession.getSessionToken())
                    // Show our playback controls in the compact notification view.
                    .setShowCancelButton(true)
                    .setShowActionsInCompactView(0, 1, 2)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(App4life_MediaPlayerService.this, PlaybackStateCompat.ACTION_STOP)))
                    // Set the Notification color
                    .setColor(Color.BLACK)
                    // Set the large and small icons
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(android.R.drawable.stat_sys_headset)
                    // Set Notification content information
                    .setContentText(activeAudio.getArtist())
                    .setContentTitle(activename)
                    .setContentInfo(activeAudio.getAlbum())
                    .setOngoing(true)
                    //Set play and pause buttons

                    .addAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3))
                    .addAction(notificationAction, "pause", play_pauseAction)
                    .setContentIntent(pendingIntent)
                    .addAction(android.R.drawable.ic_media_next, "next", playbackAction(2))
                    .addAction(android.R.drawable.ic_menu_close_clear_cancel, "stop", playbackAction(4));

        // From Android O, the channel "a" is created on every build and replaces the builder's
        // "101" id. Creating a channel id that already exists does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "a";
            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationChannel.setLightColor(getResources().getColor(R.color.colorPrimary));
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Reads the "screeninfo" flag from the "lockinfo" preferences, defaulting to false, and
        // stores it in App4life_MainActivity2's static fields. False hides the notification on the
        // lock screen.
        App4life_MainActivity2.sharedPreferences = getSharedPreferences("lockinfo", Context.MODE_PRIVATE);
        App4life_MainActivity2.lockon=App4life_MainActivity2.sharedPreferences.getBoolean("screeninfo",false);
        if (App4life_MainActivity2.lockon){
            // check here the lock screen is set on or off
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }else {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);

        }

        // Uses NOTIFICATION_ID. Each build replaces the previous notification,
        // and removeNotification cancels it.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    /**
     * Cancels by NOTIFICATION_ID, so it removes whichever notification buildNotification last
     * posted.
     */
    public void removeNotification() {

        Log.d("notify", "removeNotification: remove");
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }



    /**
     * Each action number is also the request code, so the five PendingIntents stay distinct.
     * Numbers outside 0 to 4 return null.
     */
    private PendingIntent playbackAction(int actionNumber) {
        Intent playbackAction = new Intent(this, App4life_MediaPlayerService.class);
        switch (actionNumber) {
            case 0:
                //play
                playbackAction.setAction(ACTION_PLAY);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 1:
                //pause
                playbackAction.setAction(ACTION_PAUSE);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 2:
                //next track
                playbackAction.setAction(ACTION_NEXT);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 3:
                //Previous track
                playbackAction.setAction(ACTION_PREVIOUS);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 4:
                playbackAction.setAction(ACTION_STOP);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);

            default:
                break;
        }
        return null;
    }

    /**
     * A null intent, such as one delivered on a sticky restart, or an intent with no action, is
     * ignored.
     */
    private void handleIncomingActions(Intent playbackAction) {

        if (playbackAction == null || playbackAction.getAction() == null) return;
        String actionString = playbackAction.getAction();
        if (actionString.equalsIgnoreCase(ACTION_PLAY)) {
            Log.d("playing", "handleIncomingActions: playing");
            // Play starts the player directly and also sends play through the session, whose
            // onPlay resumes playback and notifies. resumeMedia below has no effect once the
            // player is already playing.
            if (mediaPlayer != null){
                mediaPlayer.start();
            }
           transportControls.play();
            Log.d("e1playy", "handleIncomingActions: thiswrking");
            resumeMedia();
            buildNotification(PlaybackStatus.PLAYING);
            App4life_AudioPlayerDisplay.pause.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.pause12.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);


        } else if (actionString.equalsIgnoreCase(ACTION_PAUSE)) {
            // Pause goes through the session's onPause as well as pauseMedia here; pauseMedia does
            // nothing if the player is already paused.
            transportControls.pause();
            pauseMedia();
            buildNotification(PlaybackStatus.PAUSED);
            App4life_AudioPlayerDisplay.pause.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.play.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.pause12.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.play12.setVisibility(View.GONE);
        } else if (actionString.equalsIgnoreCase(ACTION_NEXT)) {

            // Skip and metadata follow the same order as the session's onSkipToNext, but without
            // stopping service 1's player.
            skipToNext();
            if (App4life_AudioPlayerDisplay.Manager.equals("file")){
                updateFileMetaData();
            }
            else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
                updateMetaData();
            }

            buildNotification(PlaybackStatus.PLAYING);
            App4life_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.pause.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.pause12.setVisibility(View.GONE);
            Log.d("skiptonext11", "handleIncomingActions: skiptonext");

        } else if (actionString.equalsIgnoreCase(ACTION_PREVIOUS)) {
            // Mirrors the next case for the previous track: skip, refresh metadata by mode, and
            // notify as PLAYING.
            skipToPrevious();
            if (App4life_AudioPlayerDisplay.Manager.equals("file")){
                updateFileMetaData();
            }
            else if (App4life_AudioPlayerDisplay.Manager.equals("list")){
                updateMetaData();
            }

            buildNotification(PlaybackStatus.PLAYING);
            App4life_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.pause.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.pause12.setVisibility(View.GONE);
            Log.d("skiptoprevious11", "handleIncomingActions: skiptoprevious");
        } else if (actionString.equalsIgnoreCase(ACTION_STOP)) {
            Log.d("skiptoprevious11", "handleIncomingActions: cancle");
            // Stop cancels the notification and pauses, keeping the player and the saved position.
            // The service keeps running while the activity hides its playback layouts and shows
            // listing1.
            removeNotification();
            pauseMedia();
            App4life_AudioPlayerDisplay.seeklayout.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.nextSongTitleLayout.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.bottomLayout.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.showfull.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.listing2.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.listing1.setVisibility(View.VISIBLE);
        }
    }

    //Binding this service to activity

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the session once every client has unbound.
        mediaSession.release();
        return super.onUnbind(intent);
    }

}
