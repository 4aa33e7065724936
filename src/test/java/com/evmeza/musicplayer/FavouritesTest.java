/*
 * Hearts rows 0 to 2 in All songs, goes back to the main screen through toplayout, and opens
 * Favourites, which must list Alpha, Bravo and Charlie. Checks read the Favlist statics and
 * App4life_Favourite_Adapter.pos1 and compare them with the player of
 * App4life_MediaPlayerService2. runService for that service must follow the first pick, because
 * the pick is what starts and binds it.
 */
package com.evmeza.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Favourites from the launcher: three songs hearted in All songs, then played from Favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * The Favourites screen that setup opened; it is still the old instance after recreate.
     */
    private App4life_Favlist favourites;

    @Before
    public void heartThreeSongsAndOpenFavourites() throws Exception {
        AppHost.reset();
        AppHost.addThreeSongs();
        App4life_MainActivity2 main = AppHost.startApp();
        main.findViewById(R.id.allsongs).performClick();
        App4life_AudioPlayerDisplay allSongs = AppHost.open(main, App4life_AudioPlayerDisplay.class);
        for (int i = 0; i < 3; i++) {
            AppHost.row(allSongs.findViewById(R.id.recyclerview), i).findViewById(R.id.favadd).performClick();
        }
        // toplayout starts the main screen again, and open uses up that intent.
        allSongs.findViewById(R.id.toplayout).performClick();
        main = AppHost.open(allSongs, App4life_MainActivity2.class);
        main.findViewById(R.id.favourites).performClick();
        favourites = AppHost.open(main, App4life_Favlist.class);
        assertEquals("[Alpha, Bravo, Charlie]", shownRows().toString());
    }

    /**
     * A pick releases the player All songs left, the bar's previous steps back, and a turn of the
     * phone stops the old screen's clock.
     */
    @Test
    public void pickingAnotherFavouriteWhileOnePlaysSwitchesToIt() {
        // Keeps the player that All songs left in the static; after the pick its shadow must be in
        // END, meaning it was released.
        MediaPlayer allSongs = App4life_MediaPlayerService.mediaPlayer;
        pick(0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(allSongs).getState());
        AppHost.runService(App4life_MediaPlayerService2.class);
        assertPlaying("Alpha");
        pick(1);
        assertPlaying("Bravo");
        click(R.id.previousvideo);
        assertPlaying("Alpha");
        click(R.id.previousvideo);
        assertPlaying("Charlie");
        // Stepping back from Alpha wraps to Charlie, which is index 2 in the list.
        assertEquals(2, App4life_MediaPlayerService2.audioIndex);

        AppHost.idle(1000);
        // The old screen's play-time text must stay the same for 2 s after recreate, which shows
        // its ticker stopped.
        favourites.recreate();
        String left = favourites.mPlayTimeTextView.getText().toString();
        AppHost.idle(2000);
        assertEquals(left, favourites.mPlayTimeTextView.getText().toString());
    }

    /**
     * Next wraps, previous tells the service its index, the full player resumes, delete removes the
     * last favourite and keeps a resume button, and next then plays on.
     */
    @Test
    public void fullPlayerButtonsAndDeleteActOnTheCurrentFavourite() {
        pick(2);
        AppHost.runService(App4life_MediaPlayerService2.class);
        // Next from Charlie, the last favourite, wraps to Alpha.
        click(R.id.nextVideo1);
        assertPlaying("Alpha");
        click(R.id.previousvideo1);
        assertPlaying("Charlie");
        assertEquals(2, App4life_MediaPlayerService2.audioIndex);
        click(R.id.play12);
        click(R.id.pause11);
        assertPlaying("Charlie");

        favourites.onBackPressed();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.dlt).getVisibility());
        // The path is read before the delete, since the list then shrinks to two entries.
        String charlie = App4life_Favlist.audioList.get(2).getPath();
        click(R.id.dlt);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.pause1).getVisibility());
        assertEquals("[Alpha, Bravo]", shownRows().toString());
        assertFalse(new App4life_myDBAdapter(favourites).IsItemExist1(charlie));
        click(R.id.nextVideo);
        assertTrue(App4life_MediaPlayerService2.mediaPlayer2.isPlaying());
    }

    private void assertPlaying(String title) {
        assertEquals(title, App4life_Favlist.nexttitle1.getText().toString());
        String path = App4life_Favlist.audioList.get(App4life_Favourite_Adapter.pos1).getPath();
        assertTrue(path.endsWith("/" + title + ".mp3"));
        // Compares the whole DataSource with the path of the adapter's current entry.
        assertEquals(DataSource.toDataSource(path), shadowOf(App4life_MediaPlayerService2.mediaPlayer2).getDataSource());
        assertTrue(App4life_MediaPlayerService2.mediaPlayer2.isPlaying());
    }

    private void click(int id) {
        favourites.findViewById(id).performClick();
        AppHost.idle(10);
    }

    /** Back from the full player to the list, then a tap on row i. */
    private void pick(int i) {
        favourites.onBackPressed();
        AppHost.row(favourites.findViewById(R.id.favlist), i).performClick();
        AppHost.idle(10);
    }

    private List<String> shownRows() {
        RecyclerView list = favourites.findViewById(R.id.favlist);
        // Laying out row 0 binds every visible row; the children are then read in order.
        AppHost.row(list, 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.song_name)).getText().toString());
        }
        return titles;
    }

    /** After a favourite ends and the next follows, the notification's next steps once and the service stays. */
    @Test
    public void notificationNextAfterAnEndedFavouriteStepsOnceAndKeepsTheService() {
        pick(0);
        App4life_MediaPlayerService2 service = AppHost.runService(App4life_MediaPlayerService2.class);
        AppHost.connectController(App4life_MediaPlayerService2.mediaSession2);
        // Alpha's 4 s run out, and Bravo follows.
        AppHost.idle(4000);
        assertPlaying("Bravo");
        android.app.NotificationManager manager = (android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(manager).getNotification(App4life_MediaPlayerService2.NOTIFICATION_ID);
        AppHost.pressNotification(service, shadowOf(notification.actions[2].actionIntent).getSavedIntent().getAction());
        assertPlaying("Charlie");
        // The service must not have stopped itself after the notification's next.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    /** Once another app has taken the audio focus for good, a short loss leaves the favourites' service be. */
    @Test
    public void aShortFocusLossAfterTheFocusWentForGood() {
        pick(0);
        AppHost.runService(App4life_MediaPlayerService2.class);
        android.media.AudioManager audio = (android.media.AudioManager) favourites.getSystemService(android.content.Context.AUDIO_SERVICE);
        android.media.AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // After these focus changes the static player is null, and the short losses that follow
        // the permanent one must run without it.
        org.junit.Assert.assertNull(App4life_MediaPlayerService2.mediaPlayer2);
    }
}
