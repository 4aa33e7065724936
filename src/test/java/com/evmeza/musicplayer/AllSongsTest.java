/*
 * Drives the All songs screen from the launcher: each test puts the app's statics back, adds three
 * songs through AppHost, opens the list, taps rows and buttons, and then checks the single player
 * held in App4life_MediaPlayerService.mediaPlayer through its shadow's data source. Widgets are
 * read through static fields of App4life_AudioPlayerDisplay, so a check sees whichever screen set
 * them last. The service exists only after play has used up the start and bind requests that a row
 * tap makes, so play must come before any notification or session check. The songs are Bravo (3 s)
 * and Alpha (4 s) in Hits, and Charlie (5 s) in Oldies.
 */
package com.evmeza.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * All songs from the launcher: a tapped song plays and the screen, notification and media session
 * act on its player; an audio file that another app opens is copied and played; and the screen's
 * tickers end with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AllSongsTest {

    /**
     * reset must run first: it registers the provider under "media", which addThreeSongs inserts
     * into, and it clears what an earlier test left in the statics.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.addThreeSongs();
    }

    /**
     * The All songs click only records a started intent, and open builds the screen from that
     * intent. idle(0) runs what creation posted to the main looper without moving the clock
     * forward.
     */
    private static App4life_AudioPlayerDisplay openAllSongs() {
        App4life_MainActivity2 main = AppHost.startApp();
        main.allSongs.performClick();
        App4life_AudioPlayerDisplay screen = AppHost.open(main, App4life_AudioPlayerDisplay.class);
        AppHost.idle(0);
        return screen;
    }

    /**
     * The path comes out of the shadow's DataSource by reflection on its "dataSource" field, so it
     * must equal the absolute path handed to setDataSource.
     */
    private static void assertPlaying(String path) {
        MediaPlayer player = App4life_MediaPlayerService.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(path, ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource"));
    }

    /**
     * Builds the same path that AppHost.addSong writes, external storage / album / title.mp3, so
     * it can be compared with the player's data source.
     */
    private static String song(String album, String title) {
        return new File(Environment.getExternalStorageDirectory(), album + "/" + title + ".mp3").getAbsolutePath();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Looked up again on every call under NOTIFICATION_ID, so it always reflects the latest notify
     * after a change of track.
     */
    private static Notification notification() {
        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(App4life_MediaPlayerService.NOTIFICATION_ID);
    }

    private static String notificationTitle() {
        return notification().extras.getString(Notification.EXTRA_TITLE);
    }

    /** Presses a button of the player's notification: 0 previous, 1 play or pause, 2 next. */
    private static void pressButton(App4life_MediaPlayerService service, int button) {
        // Only the action of the button's saved PendingIntent is used; pressNotification hands it
        // straight to onStartCommand of the given service instance.
        AppHost.pressNotification(service, shadowOf(notification().actions[button].actionIntent).getSavedIntent().getAction());
    }

    /**
     * The row click both starts and binds the service. runService checks both requests and then
     * creates and starts the instance whose binder the screen received, and it returns that
     * instance.
     */
    private static App4life_MediaPlayerService play(View row) {
        row.performClick();
        return AppHost.runService(App4life_MediaPlayerService.class);
    }

    /**
     * The list shows Alpha, Bravo, Charlie, so row 2 is Charlie and next from it wraps to Alpha.
     */
    @Test
    public void aTappedSongPlaysAndNextAndPreviousWrap() {
        App4life_AudioPlayerDisplay screen = openAllSongs();
        play(AppHost.row(screen.recyclerView, 2));
        assertPlaying(song("Oldies", "Charlie"));
        assertEquals("Charlie", text(App4life_AudioPlayerDisplay.nexttitle));
        assertEquals("Charlie", text(App4life_AudioPlayerDisplay.nexttitle1));
        // Charlie's 5000 ms is 5 whole seconds, which is shown as 0:05 in both duration fields.
        assertEquals("0:05", text(App4life_AudioPlayerDisplay.totalaudio));
        assertEquals("0:05", text(App4life_AudioPlayerDisplay.totalaudio1));
        // The recently played table gets a row on this play; its name, path and duration text are
        // joined into one string and checked together.
        App4life_Lastplayed recent = new App4life_myDBAdapter(screen).getData().get(0);
        assertEquals("Charlie " + song("Oldies", "Charlie") + " 0:05",
                recent.getSongsname() + " " + recent.getPath() + " " + recent.getDuration());

        // nextVideo1 is the full player's next button, read through a static. idle(10) lets the
        // work it posts run before the check.
        App4life_AudioPlayerDisplay.nextVideo1.performClick();
        AppHost.idle(10);
        assertPlaying(song("Hits", "Alpha"));
        assertEquals("Alpha", text(App4life_AudioPlayerDisplay.nexttitle1));
        assertEquals("0:04", text(App4life_AudioPlayerDisplay.totalaudio));
        screen.previousVideo.performClick();
        AppHost.idle(10);
        assertPlaying(song("Oldies", "Charlie"));

        // A click on play12 leaves the player stopped, and a click on pause starts it again on the
        // same song.
        App4life_AudioPlayerDisplay.play12.performClick();
        AppHost.idle(10);
        assertFalse(App4life_MediaPlayerService.mediaPlayer.isPlaying());
        App4life_AudioPlayerDisplay.pause.performClick();
        AppHost.idle(10);
        assertPlaying(song("Oldies", "Charlie"));
        // Progress 50 on a 5000 ms song seeks to 2500 ms, so the bar's progress is taken as a
        // percentage of the duration.
        shadowOf(App4life_AudioPlayerDisplay.mSeekBar).getOnSeekBarChangeListener()
                .onProgressChanged(App4life_AudioPlayerDisplay.mSeekBar, 50, true);
        AppHost.idle(0);
        assertEquals(2500, App4life_MediaPlayerService.mediaPlayer.getCurrentPosition());

        // Share starts a chooser. Its EXTRA_INTENT carries a FileProvider content URI in which
        // external storage maps to the "external" path.
        App4life_AudioPlayerDisplay.share.performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.evmeza.musicplayer.fileprovider/external/Oldies/Charlie.mp3"),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Delta's DURATION is set to null after it is inserted, so the list and the player have to
     * cope with a store row that has no duration.
     */
    @Test
    public void searchFiltersByTitleAndItsRowsActOnTheirSong() throws Exception {
        AppHost.addSong("Oldies", 2, "Delta", "Bob", 2000);
        ContentValues noDuration = new ContentValues();
        noDuration.putNull(MediaStore.Audio.Media.DURATION);
        AppHost.app().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, noDuration,
                MediaStore.Audio.Media.TITLE + " = ?", new String[] {"Delta"});
        App4life_AudioPlayerDisplay screen = openAllSongs();
        // setText fires the screen's filter at once. "Cha" matches only Charlie, which leaves one
        // row.
        screen.searchEditText.setText("Cha");
        assertEquals(1, screen.songsAdapter.getItemCount());
        View charlie = AppHost.row(screen.recyclerView, 0);
        assertEquals("Charlie", text(charlie.findViewById(R.id.song_name)));

        App4life_myDBAdapter favourites = new App4life_myDBAdapter(screen);
        // favadd toggles: the first click stores Charlie's path as a favourite and the second
        // removes it again.
        charlie.findViewById(R.id.favadd).performClick();
        assertTrue(favourites.IsItemExist1(song("Oldies", "Charlie")));
        charlie.findViewById(R.id.favadd).performClick();
        assertFalse(favourites.IsItemExist1(song("Oldies", "Charlie")));

        play(charlie);
        assertPlaying(song("Oldies", "Charlie"));
        assertEquals("0:05", text(App4life_AudioPlayerDisplay.totalaudio1));

        // A query that matches nothing leaves the adapter empty.
        screen.searchEditText.setText("zzz");
        assertEquals(0, screen.songsAdapter.getItemCount());
        // Back on the list, a song whose media store row has no duration is listed and plays.
        screen.onBackPressed();
        // After going back, "Del" puts Delta at row 0. It still plays because addSong registered
        // its player info, even though the store row lost its duration.
        screen.searchEditText.setText("Del");
        View delta = AppHost.row(screen.recyclerView, 0);
        assertEquals("Delta", text(delta.findViewById(R.id.song_name)));
        delta.performClick();
        AppHost.idle(10);
        assertPlaying(song("Oldies", "Delta"));
    }

    /**
     * The notification buttons and the session callbacks both act on the static mediaPlayer. The
     * screen's pause12 and nexttitle statics follow every change.
     */
    @Test
    public void notificationButtonsAndTheMediaSessionDriveTheSamePlayer() {
        App4life_MediaPlayerService service = play(AppHost.row(openAllSongs().recyclerView, 2));
        assertEquals("Charlie", notificationTitle());

        // Button 1 toggles play and pause. After the pause, the screen's pause12 control becomes
        // visible.
        pressButton(service, 1);
        assertFalse(App4life_MediaPlayerService.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, App4life_AudioPlayerDisplay.pause12.getVisibility());
        pressButton(service, 1);
        assertPlaying(song("Oldies", "Charlie"));
        // Button 2 from Charlie, the last entry, wraps to Alpha. The notification is posted again
        // with the new title.
        pressButton(service, 2);
        assertPlaying(song("Hits", "Alpha"));
        assertEquals("Alpha", notificationTitle());
        assertEquals("Alpha", text(App4life_AudioPlayerDisplay.nexttitle));

        // Calls the session's callback stub as the system UI package would, reaching the same
        // player as the notification buttons.
        AppHost.sessionCommand(App4life_MediaPlayerService.mediaSession, "onPrevious");
        assertPlaying(song("Oldies", "Charlie"));
        assertEquals("Charlie", notificationTitle());
        AppHost.sessionCommand(App4life_MediaPlayerService.mediaSession, "onPause");
        assertFalse(App4life_MediaPlayerService.mediaPlayer.isPlaying());
    }

    @Test
    public void anAudioFileFromAnotherAppIsCopiedAndPlayed() throws Exception {
        // The opened audio is copied into the app's files directory under this name. Its 3000 ms
        // is registered before the screen opens, as a plain path for the player and as a file Uri
        // for the metadata reader, the same two forms addSong uses.
        File copy = new File(AppHost.app().getFilesDir(), "Bravo.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(AppHost.app(), Uri.fromFile(copy)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // A VIEW intent for media row 1 of type audio/mpeg; the first assert checks that the
        // manifest sends it to the player display.
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://media/external/audio/media/1"), "audio/mpeg");
        assertEquals(App4life_AudioPlayerDisplay.class.getName(),
                AppHost.app().getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // setup runs creation through resume. The screen copies the content and starts the
        // service, which runService then creates.
        ActivityController<App4life_AudioPlayerDisplay> controller = Robolectric.buildActivity(App4life_AudioPlayerDisplay.class, view).setup();
        App4life_MediaPlayerService service = AppHost.runService(App4life_MediaPlayerService.class);
        assertPlaying(copy.getAbsolutePath());
        // Media row 1 resolves to Bravo's file, so the copy has exactly its length.
        assertEquals(new File(song("Hits", "Bravo")).length(), copy.length());
        // The player shows the file name with its extension, while the list shows the store title.
        assertEquals("Bravo.mp3", text(App4life_AudioPlayerDisplay.nexttitle));
        assertEquals("0:03", text(App4life_AudioPlayerDisplay.totalaudio1));
        assertEquals("Bravo.mp3", notificationTitle());
        // The service steps on from the opened file, the list's last entry: next wraps to the first.
        pressButton(service, 2);
        assertPlaying(song("Hits", "Alpha"));

        // The opened file is the list's last row, under its media store title.
        App4life_AudioPlayerDisplay screen = controller.get();
        // Row 3 is the fourth row, added after the three seeded songs.
        View opened = AppHost.row(screen.recyclerView, 3);
        assertEquals("Bravo", text(opened.findViewById(R.id.song_name)));
        opened.performClick();
        AppHost.idle(10);
        assertPlaying(copy.getAbsolutePath());
        assertEquals("0:03", text(App4life_AudioPlayerDisplay.totalaudio1));
        // Previous from the last entry goes to the entry before it, Charlie.
        screen.previousVideo.performClick();
        AppHost.idle(10);
        assertPlaying(song("Oldies", "Charlie"));

        // Opened again while the service is bound: it plays as the last entry, so next wraps.
        Robolectric.buildActivity(App4life_AudioPlayerDisplay.class, view).setup();
        AppHost.idle(10);
        assertPlaying(copy.getAbsolutePath());
        App4life_AudioPlayerDisplay.nextVideo1.performClick();
        AppHost.idle(10);
        assertPlaying(song("Hits", "Alpha"));
    }

    /**
     * Once the list is left and destroyed, nothing may stay scheduled on the main looper.
     */
    @Test
    public void leavingTheListEndsItsTickers() {
        App4life_MainActivity2 main = AppHost.startApp();
        main.allSongs.performClick();
        // Built through a controller so the test can pause, stop and destroy the screen itself.
        ActivityController<App4life_AudioPlayerDisplay> list =
                Robolectric.buildActivity(App4life_AudioPlayerDisplay.class, shadowOf(main).getNextStartedActivity()).setup();
        // The tickers run for two seconds first, so they are active when the screen is left.
        AppHost.idle(2000);
        list.get().onBackPressed();
        list.pause().stop().destroy();
        AppHost.idle(2000);
        // getNextScheduledTaskTime returns Duration.ZERO only when no task is pending.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** A song that ends stores the place of the one that follows; the notification steps once from it. */
    @Test
    public void notificationButtonsStepOnceFromTheSongThatFollowedAnEndedOne() {
        // connectController lets the completion path reach the session. idle(5000) runs Charlie's
        // 5 s to its end, and the service then moves on to Alpha.
        App4life_MediaPlayerService service = play(AppHost.row(openAllSongs().recyclerView, 2));
        AppHost.connectController(App4life_MediaPlayerService.mediaSession);
        AppHost.idle(5000);
        assertPlaying(song("Hits", "Alpha"));
        // Next from Alpha goes one step to Bravo and previous goes one step back, so the stored
        // place is Alpha's and not Charlie's.
        pressButton(service, 2);
        assertPlaying(song("Hits", "Bravo"));
        pressButton(service, 0);
        assertPlaying(song("Hits", "Alpha"));
    }

    /** Once another app has taken the audio focus for good, a short loss or unplugged headphones only show paused. */
    @Test
    public void aShortFocusLossOrUnpluggedHeadphonesAfterTheFocusWentForGood() {
        // The listener from the last focus request is the one the service registered when it
        // started playing.
        play(AppHost.row(openAllSongs().recyclerView, 2));
        android.media.AudioManager audio = (android.media.AudioManager) AppHost.app().getSystemService(Context.AUDIO_SERVICE);
        android.media.AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // The permanent loss comes first, then both short losses and the headphones broadcast, all
        // delivered to the same listener.
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        AppHost.app().sendBroadcast(new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppHost.idle(0);
        // Button 1 showing the play icon means the notification presents the player as paused.
        assertEquals(android.R.drawable.ic_media_play, notification().actions[1].getIcon().getResId());
    }
}
