/*
 * Runs album playback in the background. A plain start or the play-new-audio broadcast reads the
 * stored index and takes audio focus. initMediaPlayer then silences the other players and prepares
 * foldersongpath1 asynchronously, and onPrepared starts the sound. Song ends and the next and
 * previous controls go through skipToNext and skipToPrevious, which move AlbumSongsAdapter.pos,
 * rebuild the path, and refresh the album screen's static views and the notification. The media
 * session made in onCreate must exist before any notification, and call, headphone and focus
 * events pause, duck or release the shared player.
 */
package com.evmeza.musicplayer;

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
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Plays the songs of one album folder through a static MediaPlayer, with a media session and an
 * ongoing notification. The song list, folder and current path live in static fields of
 * App4life_Album_song_list_activity; the step position is AlbumSongsAdapter.pos.
 */
public class App4life_MediaPlayerService1 extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * These must match the actions set in playbackAction and compared in handleIncomingActions.
     */
    public final String ACTION_PLAY = "com.example.audioplayer.ACTION_PLAY";
    public final String ACTION_PAUSE = "com.example.audioplayer.ACTION_PAUSE";
    public final String ACTION_PREVIOUS = "com.example.audioplayer.ACTION_PREVIOUS";
    public final String ACTION_NEXT = "com.example.audioplayer.ACTION_NEXT";
    public final String ACTION_STOP = "com.example.audioplayer.ACTION_STOP";

    /**
     * Static and shared. The other player services and screens stop and null this field, and
     * initMediaPlayer here stops and nulls theirs, so starting a song here silences the others.
     */
    public static MediaPlayer mediaPlayer1;

    /**
     * Index in App4life_Album_song_list_activity.songNames of the song loaded last. The album
     * screen's step buttons read it on their first step after a pick.
     */
    public static int audioIndex = 1;

    /**
     * The running instance, so the other screens can call removeNotification.
     */
    public static App4life_MediaPlayerService1 context1;

    public static MediaSessionCompat mediaSession1;
    public static MediaControllerCompat.TransportControls transportControls1;

    /**
     * notify and cancel both use this id, so each buildNotification replaces the previous
     * notification instead of adding one. The other services use 1, 2 and 4.
     */
    public static final int NOTIFICATION_ID = 3;

    /**
     * This is created once per service instance. onBind always returns it, so every bound client
     * reaches this same object through getService.
     */
    public final IBinder iBinder = new LocalBinder();

    public AudioManager audioManager;
    public PhoneStateListener phoneStateListener;
    public TelephonyManager telephonyManager;
    /**
     * This is set only when a call paused a song that was playing. A call that starts while the
     * song is already paused therefore does not make it play afterwards.
     */
    public boolean ongoingCall = false;


    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * Hands bound clients this service object directly, which works only for clients in the same
     * process.
     */
    public class LocalBinder extends Binder {
        public App4life_MediaPlayerService1 getService() {
            return App4life_MediaPlayerService1.this;
        }
    }

    /**
     * Each registration here is undone in onDestroy. The session is made here so that every later
     * notification, from any path, has a token to attach.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("createalbum", "onCreate: workingoncreate");
        // context1 is set here and again in onStartCommand, so it points at the live instance even
        // before the first command arrives.
        context1 = this;

        initMediaSession();
        // The call listener relies on READ_PHONE_STATE, one of the permissions the main screen
        // asks for.
        callStateListener();
        //ACTION_AUDIO_BECOMING_NOISY -- change in audio outputs
        registerBecomingNoisyReceiver();
        //Listen for new Audio to play -- BroadcastReceiver
        register_playNewAudio();
    }

    /**
     * A start without an action comes from App4life_Album_song_list_activity.playAudio: it loads
     * the stored index and plays foldersongpath1. A start with an action comes from a notification
     * button and only acts on the song already loaded, since StorageUtil shares its index with
     * the other screens.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context1 = this;

        if (intent == null || intent.getAction() == null) {
            // -1 or an index past the end of the album ends the service before anything plays.
            if (!loadAudioIndex()) {
                Log.d("albumindex", "onStartCommand: no valid index");
                stopSelf();
                return START_NOT_STICKY;
            }
            //Request audio focus
            if (!requestAudioFocus()) {
                //Could not gain focus
                stopSelf();
                return START_NOT_STICKY;
            }
            // The order matters: loadAudioIndex has set audioIndex, initMediaPlayer reads
            // foldersongpath1, and buildNotification titles itself with songNames.get(audioIndex).
            initMediaPlayer();
            updateMetaData();
            buildNotification(PlaybackStatus.PLAYING);
        }

        // For a start without an action, this returns at once. For a notification button, it is
        // the only work done.
        handleIncomingActions(intent);
        // The base Service result normally asks the system to recreate a killed service with a
        // null intent. That null intent takes the load-and-play branch above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Goes on through the album the way the album screen's next button does, wrapping from the
     * last song to the first.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        //Invoked when playback of a media source has completed.
        Log.d("albumcompletion", "onCompletion: " + AlbumSongsAdapter.pos);
        // Every completion advances through the album. Since onError returns true, only songs that
        // really finish get here.
        skipToNext();
    }

    /**
     * Every load ends in prepareAsync, so this is where playback actually starts.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        //Invoked when the media source is ready for playback.
        playMedia();
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion and a broken file does not start a chain of skips.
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
        // All three error kinds are only logged. None of them stops the service or resets the
        // player.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("killl", "onDestroy: destalbum");
        // removeAudioFocus does nothing when requestAudioFocus never ran, because audioManager is
        // still null then.
        removeAudioFocus();

        //Disable the PhoneStateListener
        if (phoneStateListener != null) {
            // LISTEN_NONE stops all callbacks to this listener. telephonyManager is set together
            // with phoneStateListener, so it is not null here.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        removeNotification();

        //unregister BroadcastReceivers
        unregisterReceiver(becomingNoisyReceiver);
        // Both receivers are registered in every onCreate, so each destroy unregisters exactly
        // what was registered.
        unregisterReceiver(playNewAudio);
    }

    /**
     * The notification is ongoing and cannot be swiped away, so it is cancelled explicitly when
     * the task is removed.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // onDestroy cancels the notification too. Cancelling an id that is already gone does
        // nothing, so the second cancel is harmless.
        stopSelf();
        removeNotification();
        Log.d("ontaskk", "onTaskRemoved: removealbum");
    }

    /**
     * AUDIOFOCUS_LOSS releases and nulls the shared player. A later AUDIOFOCUS_GAIN then builds a
     * new one through initMediaPlayer, which plays foldersongpath1 from the start.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // After the null check, mediaPlayer1 always refers to a player, so the setVolume call
            // below has an object to act on.
            case AudioManager.AUDIOFOCUS_GAIN:
                //resume playback
                if (mediaPlayer1 == null) initMediaPlayer();
                else if (!mediaPlayer1.isPlaying()) mediaPlayer1.start();
                // Undoes the 0.1 volume set on AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK.
                mediaPlayer1.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time. stop playback and release media player
                if (mediaPlayer1 != null) {
                    if (mediaPlayer1.isPlaying()) mediaPlayer1.stop();
                    mediaPlayer1.release();
                    // Nulling the released player makes the next initMediaPlayer create a fresh
                    // one, since a released MediaPlayer cannot be reused.
                    mediaPlayer1 = null;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, pause playback
                if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) mediaPlayer1.pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //Lost focus for a short time, but it's ok to keep playing at an attenuated level
                if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) mediaPlayer1.setVolume(0.1f, 0.1f);
                break;
        }
    }

    /**
     * The only place audioManager is assigned. Focus changes are delivered to onAudioFocusChange.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // This is the stream-based focus call. It requests full, not transient, focus, and any
        // answer other than granted makes the callers stop or return.
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void removeAudioFocus() {
        // Abandoning uses the same listener object that was registered in requestAudioFocus.
        if (audioManager != null) audioManager.abandonAudioFocus(this);
    }

    /**
     * Loads App4life_Album_song_list_activity.foldersongpath1 into the shared player and starts
     * preparing it; playback begins in onPrepared. Callers must set that path first. The player is
     * created only when null, so the same instance is reused across songs.
     */
    public void initMediaPlayer() {
        // mediaPlayer1 is static, so it can outlive a service instance. A player left by an
        // earlier instance is reused here.
        if (mediaPlayer1 == null)
            mediaPlayer1 = new MediaPlayer();//new MediaPlayer instance

        // The listeners are set again on every load, so a player kept from an earlier instance
        // reports to this instance.
        mediaPlayer1.setLooping(false);
        //listeners
        mediaPlayer1.setOnCompletionListener(this);
        mediaPlayer1.setOnErrorListener(this);
        mediaPlayer1.setOnPreparedListener(this);
        //Reset so that the MediaPlayer is not pointing to another data source
        mediaPlayer1.reset();
        // The stream type is set after reset and before setDataSource, since it has to be in place
        // before the player is prepared.
        mediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Stop whatever the other player services are playing. A player that is playing also
        // loses its notification; one that is only paused or prepared is stopped by the second
        // group without touching its notification.
        if (App4life_MediaPlayerService.mediaPlayer != null && App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
            // This assumes that a service whose player is playing has also set its context field,
            // since its notification is removed through that field.
            App4life_MediaPlayerService.context.removeNotification();
            App4life_MediaPlayerService.mediaPlayer.stop();
            App4life_MediaPlayerService.mediaPlayer.release();
            App4life_MediaPlayerService.mediaPlayer = null;
        }
        if (App4life_MediaPlayerService2.mediaPlayer2 != null && App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {
            App4life_MediaPlayerService2.context1.removeNotification();
            App4life_MediaPlayerService2.mediaPlayer2.stop();
            App4life_MediaPlayerService2.mediaPlayer2.release();
            App4life_MediaPlayerService2.mediaPlayer2 = null;
        }
        if (App4life_MediaPlayerService3.mediaPlayer3 != null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
            App4life_MediaPlayerService3.context2.removeNotification();
            App4life_MediaPlayerService3.mediaPlayer3.stop();
            App4life_MediaPlayerService3.mediaPlayer3.release();
            App4life_MediaPlayerService3.mediaPlayer3 = null;
        }
        // The second group catches players that exist but are not playing, so after this block
        // only mediaPlayer1 is left.
        if (App4life_MediaPlayerService.mediaPlayer != null) {
            App4life_MediaPlayerService.mediaPlayer.stop();
            App4life_MediaPlayerService.mediaPlayer.release();
            App4life_MediaPlayerService.mediaPlayer = null;
        }
        if (App4life_MediaPlayerService2.mediaPlayer2 != null) {
            App4life_MediaPlayerService2.mediaPlayer2.stop();
            App4life_MediaPlayerService2.mediaPlayer2.release();
            App4life_MediaPlayerService2.mediaPlayer2 = null;
        }
        if (App4life_MediaPlayerService3.mediaPlayer3 != null) {
            App4life_MediaPlayerService3.mediaPlayer3.stop();
            App4life_MediaPlayerService3.mediaPlayer3.release();
            App4life_MediaPlayerService3.mediaPlayer3 = null;
        }

        Log.d("tellmealbumpath", "initMediaPlayer: " + App4life_Album_song_list_activity.foldersongpath1);
        try {
            // setDataSource takes a plain file path here. Only IOException is caught, so other
            // exceptions from an invalid path or state reach the caller.
            mediaPlayer1.setDataSource(App4life_Album_song_list_activity.foldersongpath1);
            // Preparation ends in onPrepared, which starts playback.
            mediaPlayer1.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A path that cannot be opened ends the service.
            stopSelf();
        }
    }

    private void playMedia() {
        // playMedia is reached only from onPrepared, so mediaPlayer1 is never null here.
        if (!mediaPlayer1.isPlaying()) {
            mediaPlayer1.start();
        }
    }

    private void pauseMedia() {
        // The pause and resume helpers check for null because call and focus events can arrive
        // after AUDIOFOCUS_LOSS has nulled the player.
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            mediaPlayer1.pause();
        }
    }

    /**
     * A paused player goes on from where it stopped, so no seek is needed.
     */
    private void resumeMedia() {
        if (mediaPlayer1 != null && !mediaPlayer1.isPlaying()) {
            mediaPlayer1.start();
        }
    }

    /**
     * Reads the index stored by the album screen. Returns false, leaving audioIndex as it was,
     * when it is -1 or past the end of the album's list.
     */
    private boolean loadAudioIndex() {
        // StorageUtil holds one index shared with the other screens, so the value must be checked
        // against this album's list.
        int index = new StorageUtil(getApplicationContext()).loadAudioIndex();
        // With 5 songs, stored indexes 0 to 4 are accepted, while 5 or -1 returns false.
        if (index == -1 || index >= App4life_Album_song_list_activity.songNames.size()) {
            return false;
        }
        audioIndex = index;
        return true;
    }

    /**
     * The album screen's next button rule. On the first step after a pick (flag 0) the position
     * comes from songPosition, or from audioIndex when that is above 1; after that (flag 1) pos
     * advances by one. The last song, or a position left past the end by a longer album, wraps to
     * the first: with 5 songs, pos 4 becomes 0.
     */
    private void skipToNext() {
        // last is the highest valid index: 4 for a 5-song album.
        int last = App4life_Album_song_list_activity.songNames.size() - 1;

        if (AlbumSongsAdapter.flag == 0) {
            // On a first step, a pick at or past the last song wraps at once: with 5 songs,
            // songPosition 4 becomes pos 0.
            if (AlbumSongsAdapter.songPosition >= last) {
                AlbumSongsAdapter.pos = 0;
            } else if (audioIndex > 1) {
                // For example, audioIndex 3 gives pos 4. Indexes 0 and 1 fall through to the
                // songPosition rule below.
                AlbumSongsAdapter.pos = audioIndex + 1;
            } else {
                // For example, songPosition 2 gives pos 3.
                AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition + 1;
            }
            // Setting the flag makes later steps count from pos alone, until something resets it
            // to 0.
            AlbumSongsAdapter.flag = 1;
        } else if (AlbumSongsAdapter.pos >= last) {
            AlbumSongsAdapter.pos = 0;
        } else {
            AlbumSongsAdapter.pos = AlbumSongsAdapter.pos + 1;
        }
        Log.d("albumnext", "skipToNext: " + AlbumSongsAdapter.pos);

        // This records the direction of the step in the shared field that the other code compares
        // with equals.
        App4life_MainActivity2.Nextaudio = "nextsong";
        playSongAtPos();
    }

    /**
     * The album screen's previous button rule, wrapping from the first song to the last: with 5
     * songs, pos 0 becomes 4. A position past the end goes to the last too.
     */
    private void skipToPrevious() {
        int last = App4life_Album_song_list_activity.songNames.size() - 1;

        if (AlbumSongsAdapter.flag == 0) {
            // A first pick at 0, or one beyond a shorter album, wraps to the last song.
            if (AlbumSongsAdapter.songPosition == 0 || AlbumSongsAdapter.songPosition > last) {
                AlbumSongsAdapter.pos = last;
            } else if (audioIndex > 1) {
                // For example, audioIndex 3 gives pos 2. A pick at index 1 or below uses
                // songPosition - 1 instead.
                AlbumSongsAdapter.pos = audioIndex - 1;
            } else {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition - 1;
            }
            AlbumSongsAdapter.flag = 1;
        } else if (AlbumSongsAdapter.pos == 0 || AlbumSongsAdapter.pos > last) {
            AlbumSongsAdapter.pos = last;
        } else {
            AlbumSongsAdapter.pos = AlbumSongsAdapter.pos - 1;
        }
        Log.d("albumprevious", "skipToPrevious: " + AlbumSongsAdapter.pos);

        // This marks the step as a backward one, in the same field skipToNext sets to "nextsong".
        App4life_MainActivity2.Nextaudio = "backsong";
        playSongAtPos();
    }

    /**
     * Plays the song at AlbumSongsAdapter.pos and shows it on the album screen and in the
     * notification, as the screen's step buttons do. The index is stored too, so audioIndex and
     * StorageUtil stay on the song that plays.
     */
    private void playSongAtPos() {
        // pos has been kept between 0 and last by both step methods, so this get finds a song.
        String songName = App4life_Album_song_list_activity.songNames.get(AlbumSongsAdapter.pos).toString();
        audioIndex = AlbumSongsAdapter.pos;
        // Storing the index keeps a later plain start or play-new-audio broadcast on the song now
        // playing.
        new StorageUtil(getApplicationContext()).storeAudioIndex(audioIndex);

        // The path must be in place before initMediaPlayer, which reads it.
        App4life_Album_song_list_activity.foldersongpath1 = Environment.getExternalStorageDirectory().toString()
                + "/" + App4life_Album_song_list_activity.pathing + "/" + songName;
        initMediaPlayer();

        // These static views belong to the album screen, which must have set them before a step
        // runs here.
        App4life_Album_song_list_activity.nextaudiotitle = songName;
        App4life_Album_song_list_activity.nexttitle.setText(songName);
        App4life_Album_song_list_activity.nexttitle1.setText(songName);

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // The file is opened a second time just to read its length for the display.
        mediaMetadataRetriever.setDataSource(this, Uri.fromFile(new File(App4life_Album_song_list_activity.foldersongpath1)));
        // The duration key gives milliseconds as text: "215000" becomes 215 seconds.
        int durationSeconds = Integer.parseInt(Objects.toString(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0")) / 1000;
        // A missing duration counts as 0 seconds before it is formatted.
        String time = Utils1.makeShortTimeString(this, durationSeconds);
        App4life_Album_song_list_activity.totalaudio1.setText(time);
        App4life_Album_song_list_activity.totalaudio2.setText(time);
        // The views are switched to the playing layout without waiting for onPrepared.
        showPlayingViews(true);

        updateMetaData();
        buildNotification(PlaybackStatus.PLAYING);
    }

    /**
     * The album screen's rule: play and play12 are the views shown while a song plays, pause and
     * pause12 while it is paused.
     */
    private void showPlayingViews(boolean playing) {
        // Exactly one of the two pairs is visible at a time.
        int whilePlaying = playing ? View.VISIBLE : View.GONE;
        int whilePaused = playing ? View.GONE : View.VISIBLE;
        App4life_Album_song_list_activity.play.setVisibility(whilePlaying);
        App4life_Album_song_list_activity.play12.setVisibility(whilePlaying);
        App4life_Album_song_list_activity.pause.setVisibility(whilePaused);
        App4life_Album_song_list_activity.pause12.setVisibility(whilePaused);
    }

    //Handle incoming phone calls
    private void callStateListener() {
        // Get the telephony manager
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Ringing and an active call both pause a playing song; the idle state that
                // follows resumes it once.
                switch (state) {
                    // The OFFHOOK case falls through, so ringing and answering a call are handled
                    // the same way.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                            pauseMedia();
                            ongoingCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Phone idle. Start playing.
                        if (ongoingCall) {
                            ongoingCall = false;
                            resumeMedia();
                        }
                        break;
                }
            }
        };
        // Listen for changes to the device call state.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Fires when audio output is about to fall back to the speaker, for example when headphones
     * are unplugged. Rebuilding with PAUSED swaps the notification button to play.
     */
    public final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        // The receiver is registered in onCreate, so onReceive runs on the main thread.
        @Override
        public void onReceive(Context context, Intent intent) {
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pauseMedia();
            // The notification is rebuilt even when nothing was playing, so its button shows play
            // after any output change.
            buildNotification(PlaybackStatus.PAUSED);
        }
    };

    private void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    /**
     * Handles the album screen's later picks: it stores the index, sets foldersongpath1 and sends
     * Broadcast_PLAY_NEW_AUDIO. An invalid index is ignored.
     */
    public final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Get the new media index
            if (!loadAudioIndex()) {
                Log.d("playnewalbumsong", "onReceive: no valid index");
                return;
            }
            Log.d("playnewalbumsong", "onReceive: " + audioIndex);
            // Another service may have taken the focus since this one started.
            if (!requestAudioFocus()) return;
            //A PLAY_NEW_AUDIO action received, reload the player with the new song
            initMediaPlayer();
            // Like the plain start in onStartCommand, this relies on audioIndex being set before
            // the notification reads it.
            updateMetaData();
            buildNotification(PlaybackStatus.PLAYING);
        }
    };

    private void register_playNewAudio() {
        //Register playNewMedia receiver
        IntentFilter filter = new IntentFilter(App4life_Album_song_list_activity.Broadcast_PLAY_NEW_AUDIO);
        // The filter matches only the album screen's broadcast action, so picks from other
        // screens' broadcasts never reach this receiver.
        registerReceiver(playNewAudio, filter);
    }

    /**
     * Runs once per service instance, from onCreate. The session must exist before updateMetaData
     * and before any notification is built, since both use mediaSession1.
     */
    public void initMediaSession() {
        // Create a new MediaSession
        mediaSession1 = new MediaSessionCompat(getApplicationContext(), "AlbumPlayer");
        //Get MediaSessions transport controls
        transportControls1 = mediaSession1.getController().getTransportControls();
        //set MediaSession -> ready to receive media commands
        mediaSession1.setActive(true);
        //indicate that the MediaSession handles transport control commands
        mediaSession1.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        //Attach Callback to receive MediaSession updates
        mediaSession1.setCallback(new MediaSessionCompat.Callback() {
            // The album screen pauses and starts mediaPlayer1 itself and then calls pause or play
            // here, so these mostly bring the notification in step.
            @Override
            public void onPlay() {
                super.onPlay();
                Log.d("albumsession", "onPlay: album");
                // resumeMedia does nothing when the player is already playing, so a play call sent
                // after the screen has started it only refreshes the notification.
                resumeMedia();
                buildNotification(PlaybackStatus.PLAYING);
            }

            @Override
            public void onPause() {
                super.onPause();
                Log.d("albumsession", "onPause: album");
                pauseMedia();
                buildNotification(PlaybackStatus.PAUSED);
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                skipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                skipToPrevious();
            }

            @Override
            public void onStop() {
                super.onStop();
                Log.d("killl", "onStop: album");
                // Only a playing player is stopped. A paused one stays as it is until the service
                // is destroyed or another load resets it.
                if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                    mediaPlayer1.stop();
                }
                // The notification is cancelled here and in onDestroy, which stopSelf leads to.
                removeNotification();
                stopSelf();
            }
        });
    }

    /**
     * Sets only the album art from a fixed drawable. Each call replaces all earlier metadata on
     * mediaSession1.
     */
    private void updateMetaData() {
        // The same fixed image is decoded on every call, and the session never receives a title or
        // duration.
        Bitmap albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.image5);
        // Update the current metadata
        mediaSession1.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .build());
    }

    /**
     * Posts or replaces the album notification, titled with the song at audioIndex. Tapping it
     * reopens the album screen with the extras it needs to list the album again.
     */
    public void buildNotification(PlaybackStatus playbackStatus) {
        Log.d("albumnotification", "buildNotification: " + playbackStatus);

        // Any status other than PLAYING or PAUSED keeps the pause icon with no intent attached.
        int notificationAction = android.R.drawable.ic_media_pause;//needs to be initialized
        // These defaults leave the pause icon with a null intent, so the button does nothing for
        // an unexpected status.
        String notificationActionTitle = "pause";
        PendingIntent play_pauseAction = null;

        // A playing song shows pause (action 1), and a paused one shows play (action 0).
        if (playbackStatus == PlaybackStatus.PLAYING) {
            notificationAction = android.R.drawable.ic_media_pause;
            //create the pause action
            play_pauseAction = playbackAction(1);
        } else if (playbackStatus == PlaybackStatus.PAUSED) {
            notificationAction = android.R.drawable.ic_media_play;
            notificationActionTitle = "play";
            //create the play action
            play_pauseAction = playbackAction(0);
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.image5);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists changes nothing, so the services can all
        // create channel "a".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without a sound, so it stays quiet on every
            // rebuild.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "a",
                    "NOTIFICATION_CHANNEL_NAME",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(this, App4life_Album_song_list_activity.class);
        // Passing the list and the folder lets the reopened album screen rebuild its list without
        // a pick from the folder screen.
        intent.putExtra("gotoooo", App4life_Album_song_list_activity.songNames);
        intent.putExtra("coming", App4life_Album_song_list_activity.pathing);
        // FLAG_CANCEL_CURRENT replaces the earlier PendingIntent with request code 0, so the
        // extras always reflect the current album.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The order of addAction sets the action indices: 0 previous, 1 play/pause, 2 next, 3
        // stop. setShowActionsInCompactView depends on that order.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "a")
                // Set the Notification style
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        // Attach our MediaSession token
                        .setMediaSession(mediaSession1.getSessionToken())
                        // previous, play/pause and next in the compact view
                        .setShowActionsInCompactView(0, 1, 2))
                // Set Notification content information
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setLargeIcon(largeIcon)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .setContentTitle(App4life_Album_song_list_activity.songNames.get(audioIndex).toString())
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3))
                .addAction(notificationAction, notificationActionTitle, play_pauseAction)
                .addAction(android.R.drawable.ic_media_next, "next", playbackAction(2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "stop", playbackAction(4));

        // Lock screen visibility follows the "screeninfo" preference. When it is unset, the
        // notification is hidden on a secure lock screen.
        App4life_MainActivity2.sharedPreferences = getSharedPreferences("lockinfo", MODE_PRIVATE);
        // The preference is read again on every build, so flipping the switch on the main screen
        // applies at the next rebuild.
        App4life_MainActivity2.lockon = App4life_MainActivity2.sharedPreferences.getBoolean("screeninfo", false);
        if (App4life_MainActivity2.lockon) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        } else {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        }

        // The same id is notified from every path, so pause, resume and song changes all update a
        // single notification.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    public void removeNotification() {
        Log.d("notify", "removeNotification: removealbum");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        // Other screens call this through context1 to clear this service's notification.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Request codes equal the action numbers: 0 play, 1 pause, 2 next, 3 previous, 4 stop.
     * buildNotification relies on this mapping. Any other number yields null.
     */
    private PendingIntent playbackAction(int actionNumber) {
        Intent playbackAction = new Intent(this, App4life_MediaPlayerService1.class);
        switch (actionNumber) {
            case 0:
                // Play
                playbackAction.setAction(ACTION_PLAY);
                break;
            case 1:
                // Pause
                playbackAction.setAction(ACTION_PAUSE);
                break;
            case 2:
                // Next track
                playbackAction.setAction(ACTION_NEXT);
                break;
            case 3:
                // Previous track
                playbackAction.setAction(ACTION_PREVIOUS);
                break;
            case 4:
                // Stop
                playbackAction.setAction(ACTION_STOP);
                break;
            default:
                return null;
        }
        // Each action gets its own request code, so the five PendingIntents stay separate and keep
        // their own actions.
        return PendingIntent.getService(this, actionNumber, playbackAction, 0);
    }

    /**
     * Handles the notification button intents built by playbackAction. A null intent or action is
     * ignored.
     */
    private void handleIncomingActions(Intent playbackAction) {
        if (playbackAction == null || playbackAction.getAction() == null) return;

        String actionString = playbackAction.getAction();
        // equalsIgnoreCase against the exact constants means only intents from playbackAction, or
        // ones built the same way, trigger any branch.
        if (actionString.equalsIgnoreCase(ACTION_PLAY)) {
            resumeMedia();
            buildNotification(PlaybackStatus.PLAYING);
            // The album screen's play and pause views are switched here too, so the screen matches
            // the state the notification now shows.
            showPlayingViews(true);
        } else if (actionString.equalsIgnoreCase(ACTION_PAUSE)) {
            pauseMedia();
            buildNotification(PlaybackStatus.PAUSED);
            showPlayingViews(false);
        } else if (actionString.equalsIgnoreCase(ACTION_NEXT)) {
            // Next and previous use the same step rules as song completion, so they also wrap
            // around the album.
            skipToNext();
        } else if (actionString.equalsIgnoreCase(ACTION_PREVIOUS)) {
            skipToPrevious();
        } else if (actionString.equalsIgnoreCase(ACTION_STOP)) {
            // Stop from the notification only pauses the player and hides the player layouts; the
            // service keeps running.
            removeNotification();
            // The player is only paused, so the play action can still resume the song from where
            // it stopped.
            pauseMedia();
            App4life_Album_song_list_activity.seeklayout.setVisibility(View.GONE);
            App4life_Album_song_list_activity.nextSongTitleLayout.setVisibility(View.GONE);
            App4life_Album_song_list_activity.bottomLayout.setVisibility(View.GONE);
            App4life_Album_song_list_activity.showfull.setVisibility(View.GONE);
            App4life_Album_song_list_activity.listing2.setVisibility(View.GONE);
            // The album screen is left showing its list, with every player layout hidden.
            App4life_Album_song_list_activity.listing1.setVisibility(View.VISIBLE);
        }
    }
}
