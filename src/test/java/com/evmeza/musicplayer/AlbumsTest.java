/*
 * Robolectric tests that drive the album screens from the launcher by clicking rows and buttons,
 * then check playback through the shared static state of the album song list and
 * App4life_MediaPlayerService1. Each test resets AppHost, seeds songs on external storage and
 * starts the app. AppHost.idle advances time so that songs end and the next one starts.
 * assertPlaying checks that the player, the notification and the song list's title all name the
 * same file.
 */
package com.evmeza.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

/**
 * The albums from the launcher: an album's song plays through App4life_MediaPlayerService1 and
 * moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    @Test
    public void anAlbumSongPlaysAndMovesOn() throws Exception {
        // Hits holds two songs and Oldies one, as the row and count checks below and in the next
        // test show.
        AppHost.reset();
        AppHost.addThreeSongs();
        App4life_MainActivity2 main = AppHost.startApp();
        main.albums.performClick();
        App4life_All_Folder_Activity folders = AppHost.open(main, App4life_All_Folder_Activity.class);
        assertEquals("Hits", ((TextView) AppHost.row(folders.albumRecyclerView, 0).findViewById(R.id.album)).getText().toString());
        assertEquals("Oldies", ((TextView) AppHost.row(folders.albumRecyclerView, 1).findViewById(R.id.album)).getText().toString());

        AppHost.row(folders.albumRecyclerView, 0).performClick();
        App4life_Album_song_list_activity album = AppHost.open(folders, App4life_Album_song_list_activity.class);
        // songNames gives the file name of each row in the order shown; the checks below use it
        // instead of fixed names.
        List<?> songs = App4life_Album_song_list_activity.songNames;
        assertEquals(2, album.albumRecyclerView.getAdapter().getItemCount());

        AppHost.row(album.albumRecyclerView, 0).performClick();
        // The row click asks for playback; runService brings up App4life_MediaPlayerService1, and
        // the returned instance is kept for the notification press below.
        App4life_MediaPlayerService1 service = AppHost.runService(App4life_MediaPlayerService1.class);
        assertPlaying(songs.get(0));
        AppHost.row(album.albumRecyclerView, 1).performClick();
        // A short idle lets the switch to the second row's song take effect.
        AppHost.idle(10);
        assertPlaying(songs.get(1));
        // Both songs are shorter than 5 s; the last one's end wraps to the first.
        AppHost.idle(5000);
        assertPlaying(songs.get(0));
        // The notification's next action moves from the first song to the second, as a row click
        // would.
        AppHost.pressNotification(service, service.ACTION_NEXT);
        assertPlaying(songs.get(1));
    }

    @Test
    public void aSongOfALongerAlbumEndsWhileAShorterOneIsOnScreen() throws Exception {
        AppHost.reset();
        AppHost.addThreeSongs();
        App4life_MainActivity2 main = AppHost.startApp();
        App4life_Album_song_list_activity hits = openAlbum(main, 0);
        // Taken before the click: the file name of Hits' second row, used below to check the title
        // and the cutter's path.
        Object played = App4life_Album_song_list_activity.songNames.get(1);
        AppHost.row(hits.albumRecyclerView, 1).performClick();
        AppHost.runService(App4life_MediaPlayerService1.class);
        // The total length shown now; after Oldies opens it must be unchanged, since the Hits song
        // still plays.
        String length = App4life_Album_song_list_activity.totalaudio1.getText().toString();

        // Back leaves the full player for the song list, then the album, whose tickers end with it.
        hits.onBackPressed();
        assertFalse(hits.isFinishing());
        assertEquals(View.VISIBLE, App4life_Album_song_list_activity.listing1.getVisibility());
        hits.onBackPressed();
        assertTrue(hits.isFinishing());
        new Instrumentation().callActivityOnDestroy(hits);
        // No message 0 left on the static handler means the ticker stopped with the destroyed
        // screen.
        assertFalse(App4life_Album_song_list_activity.mHandler1.hasMessages(0));
        App4life_Album_song_list_activity oldies = openAlbum(main, 1);
        assertEquals(length, App4life_Album_song_list_activity.totalaudio1.getText().toString());
        assertEquals(played, App4life_Album_song_list_activity.nexttitle.getText().toString());

        // The bar's cut opens the cutter on the song that plays, then play resumes it.
        App4life_Album_song_list_activity.cuter.performClick();
        RingdroidEditActivity cutter = AppHost.open(oldies, RingdroidEditActivity.class);
        // The cutter gets the song's folder path in the Album_path extra, so RingdroidEditActivity
        // records it in its Album_path static.
        assertEquals(Environment.getExternalStorageDirectory() + "/Hits/" + played, cutter.getIntent().getStringExtra("Album_path"));
        App4life_Album_song_list_activity.pause12.performClick();

        // Hits' second song ends; Oldies has one song, which plays next.
        AppHost.idle(5000);
        assertPlaying("Oldies", "Charlie.mp3");
    }

    /** Albums whose names differ in case, a 3gp song without a duration, a favourite's heart. */
    @Test
    public void everyAlbumAndSongIsListedWithItsHeart() throws Exception {
        AppHost.reset();
        AppHost.addThreeSongs();
        // Lowercase acoustic comes after Hits and Oldies, as the row index 2 below shows.
        AppHost.addSong("acoustic", 3, "Echo", "Cy", 3000);
        AppHost.addSong("acoustic", 3, "Foxtrot", "Cy", 3000);
        File golf = AppHost.writeMp3(new File(Environment.getExternalStorageDirectory(), "acoustic/Golf.3gp"), 1);
        // The shadow player is given a 1000 ms duration with no prepare delay for the 3gp file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(golf.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        App4life_MainActivity2 main = AppHost.startApp();
        main.albums.performClick();
        App4life_All_Folder_Activity folders = AppHost.open(main, App4life_All_Folder_Activity.class);
        assertEquals(3, folders.albumRecyclerView.getAdapter().getItemCount());
        assertEquals("acoustic", ((TextView) AppHost.row(folders.albumRecyclerView, 2).findViewById(R.id.album)).getText().toString());
        AppHost.row(folders.albumRecyclerView, 2).performClick();
        App4life_Album_song_list_activity acoustic = AppHost.open(folders, App4life_Album_song_list_activity.class);
        List<?> songs = App4life_Album_song_list_activity.songNames;
        assertEquals(3, songs.size());

        // A heart stays on its song when the album is opened again.
        AppHost.row(acoustic.albumRecyclerView, songs.indexOf("Echo.mp3")).findViewById(R.id.favadd).performClick();
        acoustic = openAlbum(main, 2);
        ImageView heart = AppHost.row(acoustic.albumRecyclerView, songs.indexOf("Echo.mp3")).findViewById(R.id.favadd);
        // R.drawable.favadd on the reopened row shows that the heart was kept for Echo.mp3.
        assertEquals(R.drawable.favadd, shadowOf(heart.getDrawable()).getCreatedFromResId());

        AppHost.row(acoustic.albumRecyclerView, songs.indexOf("Golf.3gp")).performClick();
        assertEquals("Golf.3gp", App4life_Album_song_list_activity.nexttitle.getText().toString());
        // The title switches to the 3gp file while the shown total stays 0:00.
        assertEquals("0:00", App4life_Album_song_list_activity.totalaudio1.getText().toString());
    }

    /** Albums, then the album in row. */
    private static App4life_Album_song_list_activity openAlbum(App4life_MainActivity2 main, int row) {
        main.albums.performClick();
        App4life_All_Folder_Activity folders = AppHost.open(main, App4life_All_Folder_Activity.class);
        AppHost.row(folders.albumRecyclerView, row).performClick();
        return AppHost.open(folders, App4life_Album_song_list_activity.class);
    }

    private static void assertPlaying(Object song) {
        assertPlaying("Hits", song);
    }

    private static void assertPlaying(String album, Object song) {
        // The path is the album's folder under external storage plus the file name, matching where
        // the songs were added.
        String path = Environment.getExternalStorageDirectory() + "/" + album + "/" + song;
        assertTrue(App4life_MediaPlayerService1.mediaPlayer1.isPlaying());
        // DataSource.toDataSource turns the path into the form the shadow player records, so the
        // two compare as equal.
        assertEquals(DataSource.toDataSource(path), shadowOf(App4life_MediaPlayerService1.mediaPlayer1).getDataSource());
        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification title, read from its android.title extra, must equal the file name.
        assertEquals(song, shadowOf(manager).getNotification(App4life_MediaPlayerService1.NOTIFICATION_ID)
                .extras.getCharSequence("android.title").toString());
        assertEquals(song, App4life_Album_song_list_activity.nexttitle.getText().toString());
    }
}
