/*
 * Tests the recently played list from end to end. setUp adds three songs, and
 * openRecentAfterTwoSongs plays the first two rows of All songs and then backs out to open
 * Recently played. The tests check that only those two songs are listed and that a click hands
 * playback from App4life_MediaPlayerService's player to App4life_MediaPlayerService3's. They also
 * check that next and previous move through the list, that a recreated screen stops updating its
 * clock, and that delete removes the playing song. Both services keep their players in static
 * fields, which the tests read directly.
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

/**
 * Recently played, from the launcher: two songs played from All songs, then the recent list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentSongsTest {

    /**
     * Paths returned by addSong; they are compared below with the data source of the recent list's
     * player.
     */
    private String bravo, alpha;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        bravo = AppHost.addSong("Hits", 1, "Bravo", "Ann", 3000);
        alpha = AppHost.addSong("Hits", 1, "Alpha", "Ann", 4000);
        // Charlie is never played, so it must stay out of the recent list.
        AppHost.addSong("Oldies", 2, "Charlie", "Bob", 5000);
    }

    /** All songs: the first two rows played, then back to the main screen and Recently played. */
    private App4life_Recent_Songs openRecentAfterTwoSongs() {
        App4life_MainActivity2 main = AppHost.startApp();
        main.findViewById(R.id.allsongs).performClick();
        App4life_AudioPlayerDisplay all = AppHost.open(main, App4life_AudioPlayerDisplay.class);
        AppHost.idle(0);
        AppHost.row(all.recyclerView, 0).performClick();
        // The service is run once, after the first click; the second click goes to the service
        // already running.
        AppHost.runService(App4life_MediaPlayerService.class);
        AppHost.row(all.recyclerView, 1).performClick();
        AppHost.idle(500);
        // The second song is playing, so both songs have been played.
        assertTrue(App4life_MediaPlayerService.mediaPlayer.isPlaying());
        all.onBackPressed();
        all.onBackPressed();
        // After two back presses the main screen is the one looked for next.
        App4life_MainActivity2 main2 = AppHost.open(all, App4life_MainActivity2.class);
        main2.findViewById(R.id.recentsongs).performClick();
        App4life_Recent_Songs recent = AppHost.open(main2, App4life_Recent_Songs.class);
        AppHost.idle(0);
        return recent;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) AppHost.row(list, position).findViewById(R.id.song_name)).getText().toString();
    }

    private static DataSource playing() {
        return shadowOf(App4life_MediaPlayerService3.mediaPlayer3).getDataSource();
    }

    @Test
    public void aRecentSongPlaysThroughItsServiceAndMovesOn() {
        App4life_Recent_Songs recent = openRecentAfterTwoSongs();
        // Only the two played songs are listed, Alpha above Bravo.
        assertEquals(2, recent.recentList.getAdapter().getItemCount());
        assertEquals("Alpha", title(recent.recentList, 0));
        assertEquals("Bravo", title(recent.recentList, 1));

        // Taken before the click so that the All songs player can still be checked after the
        // recent screen takes over.
        MediaPlayer allSongs = App4life_MediaPlayerService.mediaPlayer;
        AppHost.row(recent.recentList, 0).performClick();
        // Playing from the recent list releases the All songs player at once, even before the
        // recent service runs.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(allSongs).getState());
        AppHost.runService(App4life_MediaPlayerService3.class);
        assertTrue(App4life_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertEquals(DataSource.toDataSource(alpha), playing());

        AppHost.row(recent.recentList, 1).performClick();
        AppHost.idle(500);
        assertTrue(App4life_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertEquals(DataSource.toDataSource(bravo), playing());
        // The All songs player may be null here after its release; either way, it must not be
        // playing.
        assertFalse(App4life_MediaPlayerService.mediaPlayer != null && App4life_MediaPlayerService.mediaPlayer.isPlaying());

        // Starting from Bravo, the last of the two rows, next wraps round to Alpha, and previous
        // goes back to Bravo.
        recent.nextVideoButton.performClick();
        AppHost.idle(500);
        assertEquals(DataSource.toDataSource(alpha), playing());
        recent.previousVideoButton.performClick();
        AppHost.idle(500);
        assertEquals(DataSource.toDataSource(bravo), playing());

        // A turn of the phone recreates the screen; the old one's clock stops with it.
        recent.recreate();
        // The time text is read right after the recreate; if it is the same after 2 s of idling,
        // nothing updates it any more.
        String left = recent.mPlayTimeTextView.getText().toString();
        AppHost.idle(2000);
        assertEquals(left, recent.mPlayTimeTextView.getText().toString());
    }

    @Test
    public void deleteTakesTheCurrentSongOutOfTheList() {
        App4life_Recent_Songs recent = openRecentAfterTwoSongs();
        AppHost.row(recent.recentList, 1).performClick();
        AppHost.runService(App4life_MediaPlayerService3.class);

        // dlt is static on App4life_Recent_Songs and shows once a recent song is playing.
        assertEquals(View.VISIBLE, App4life_Recent_Songs.dlt.getVisibility());
        App4life_Recent_Songs.dlt.performClick();
        // Delete leads to a new recent screen, which reloads the list; row 1 was Bravo, so only
        // Alpha is left.
        App4life_Recent_Songs reopened = AppHost.open(recent, App4life_Recent_Songs.class);
        AppHost.idle(0);
        assertEquals(1, reopened.recentList.getAdapter().getItemCount());
        assertEquals("Alpha", title(reopened.recentList, 0));
    }
}
