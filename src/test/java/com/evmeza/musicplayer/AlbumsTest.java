package com.evmeza.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/**
 * The albums from the launcher: an album's song plays through App4life_MediaPlayerService1 and
 * moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    @Test
    public void anAlbumSongPlaysAndMovesOn() throws Exception {
        AppHost.reset();
        AppHost.addThreeSongs();
        App4life_MainActivity2 main = AppHost.startApp();
        main.albums.performClick();
        App4life_All_Folder_Activity folders = AppHost.open(main, App4life_All_Folder_Activity.class);
        assertEquals("Hits", ((TextView) AppHost.row(folders.albumRecyclerView, 0).findViewById(R.id.album)).getText().toString());
        assertEquals("Oldies", ((TextView) AppHost.row(folders.albumRecyclerView, 1).findViewById(R.id.album)).getText().toString());

        AppHost.row(folders.albumRecyclerView, 0).performClick();
        App4life_Album_song_list_activity album = AppHost.open(folders, App4life_Album_song_list_activity.class);
        List<?> songs = App4life_Album_song_list_activity.imageslist;
        assertEquals(2, album.albumRecyclerView.getAdapter().getItemCount());

        AppHost.row(album.albumRecyclerView, 0).performClick();
        App4life_MediaPlayerService1 service = AppHost.runService(App4life_MediaPlayerService1.class);
        assertPlaying(songs.get(0));
        AppHost.row(album.albumRecyclerView, 1).performClick();
        AppHost.idle(10);
        assertPlaying(songs.get(1));
        // Both songs are shorter than 5 s; the last one's end wraps to the first.
        AppHost.idle(5000);
        assertPlaying(songs.get(0));
        AppHost.pressNotification(service, service.ACTION_NEXT);
        assertPlaying(songs.get(1));
    }

    @Test
    public void aSongOfALongerAlbumEndsWhileAShorterOneIsOnScreen() throws Exception {
        AppHost.reset();
        AppHost.addThreeSongs();
        App4life_MainActivity2 main = AppHost.startApp();
        App4life_Album_song_list_activity hits = openAlbum(main, 0);
        Object played = App4life_Album_song_list_activity.imageslist.get(1);
        AppHost.row(hits.albumRecyclerView, 1).performClick();
        AppHost.runService(App4life_MediaPlayerService1.class);
        String length = App4life_Album_song_list_activity.totalaudio1.getText().toString();

        // Back leaves the full player and the album, to the main screen.
        hits.onBackPressed();
        assertTrue(hits.isFinishing());
        App4life_Album_song_list_activity oldies = openAlbum(main, 1);
        assertEquals(length, App4life_Album_song_list_activity.totalaudio1.getText().toString());
        assertEquals(played, App4life_Album_song_list_activity.nexttitle.getText().toString());

        // The bar's cut opens the cutter on the song that plays, then play resumes it.
        App4life_Album_song_list_activity.cuter.performClick();
        RingdroidEditActivity cutter = AppHost.open(oldies, RingdroidEditActivity.class);
        assertEquals(Environment.getExternalStorageDirectory() + "/Hits/" + played, cutter.getIntent().getStringExtra("Album_path"));
        App4life_Album_song_list_activity.pause12.performClick();

        // Hits' second song ends; Oldies has one song, which plays next.
        AppHost.idle(5000);
        assertPlaying("Oldies", "Charlie.mp3");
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
        String path = Environment.getExternalStorageDirectory() + "/" + album + "/" + song;
        assertTrue(App4life_MediaPlayerService1.mediaPlayer1.isPlaying());
        assertEquals(DataSource.toDataSource(path), shadowOf(App4life_MediaPlayerService1.mediaPlayer1).getDataSource());
        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(song, shadowOf(manager).getNotification(App4life_MediaPlayerService1.NOTIFICATION_ID)
                .extras.getCharSequence("android.title").toString());
        assertEquals(song, App4life_Album_song_list_activity.nexttitle.getText().toString());
    }
}
