/*
 * Runs the app as a device would for the tests. reset puts the app's static fields back to their
 * launch values, registers the media provider under authority "media", and builds each player
 * service in advance so that bindService returns its binder. addSong writes an MP3 file and makes
 * the player shadow, the metadata shadow and the provider know it. startApp and open build screens
 * from the intents the app really started. runService uses up the start and bind requests and only
 * then creates and starts the service built in advance, which SERVICES keeps between the two. The
 * main looper is paused, so posted and delayed work runs only when idle moves its clock.
 */
package com.evmeza.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeza.musicplayer.stubs.MediaStoreStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the app as a device would under Robolectric: the media store stand-in, songs on external
 * storage, the launcher, screens opened from the intents the app starts, services bound as
 * Android binds them. It also puts back the app's statics, which outlive a test.
 */
public final class AppHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every main-looper task that falls due within ms; with 0 it runs only the tasks already
     * due.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A fresh device: the statics as the app starts, and the media store stand-in. */
    public static void reset() {
        // The screens of earlier tests stay registered with AppCompat, which would recreate them
        // all on a night-mode change.
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        // Puts back the night mode that a test may have changed.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // These static fields outlive each test in the same process. Each is reset so that one
        // test never sees another test's song, index, path or bound flag.
        App4life_MainActivity2.statusstring = null;
        App4life_MainActivity2.songstatus = null;
        App4life_MainActivity2.Nextaudio = App4life_MainActivity2.Nextaudio2 = App4life_MainActivity2.Nextaudio3 = "";
        App4life_AudioPlayerDisplay.serviceBound = false;
        App4life_AudioPlayerDisplay.Manager = "file";
        App4life_AudioPlayerDisplay.file_title_name = null;
        App4life_Album_song_list_activity.serviceBound = false;
        App4life_Favlist.serviceBound = false;
        App4life_Recent_Songs.serviceBound = false;
        App4life_MediaPlayerService.mediaPlayer = null;
        App4life_MediaPlayerService.mediaSession = null;
        // Each of the four services starts with audioIndex 1.
        App4life_MediaPlayerService.audioIndex = 1;
        App4life_MediaPlayerService1.mediaPlayer1 = null;
        App4life_MediaPlayerService1.mediaSession1 = null;
        App4life_MediaPlayerService1.audioIndex = 1;
        App4life_MediaPlayerService2.mediaPlayer2 = null;
        App4life_MediaPlayerService2.mediaSession2 = null;
        App4life_MediaPlayerService2.audioIndex = 1;
        App4life_MediaPlayerService3.mediaPlayer3 = null;
        App4life_MediaPlayerService3.mediaSession3 = null;
        App4life_MediaPlayerService3.audioIndex = 1;
        AlbumSongsAdapter.pos = AlbumSongsAdapter.flag = AlbumSongsAdapter.songPosition = 0;
        App4life_Favourite_Adapter.pos1 = App4life_Favourite_Adapter.flag1 = App4life_Favourite_Adapter.position = 0;
        App4life_RecentSong_Adapter.pos2 = App4life_RecentSong_Adapter.flag2 = App4life_RecentSong_Adapter.position2 = 0;
        RingdroidEditActivity.mfavouritefilename = RingdroidEditActivity.mFilename = RingdroidEditActivity.managerFilename = null;
        RingdroidEditActivity.Album_path = RingdroidEditActivity.managerrecentsong = null;
        // Registers the provider for authority "media", which the MediaStore URIs use, in place of
        // the one an earlier test registered.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        // The controller is built but not created. Its onBind binder is registered for an intent
        // naming the service class, and the controller is kept in SERVICES so runService starts
        // this same instance.
        for (Class<? extends Service> service : Arrays.asList(App4life_MediaPlayerService.class, App4life_MediaPlayerService1.class,
                App4life_MediaPlayerService2.class, App4life_MediaPlayerService3.class)) {
            ServiceController<? extends Service> controller = Robolectric.buildService(service);
            shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), service), new ComponentName(app(), service), controller.get().onBind(null));
            SERVICES.put(service, controller);
        }
        // The screens' tickers read the duration of a player that has no song yet, which a device
        // answers with 0 and the shadow only with a song's info.
        ShadowMediaPlayer.addMediaInfo(NO_SONG, new ShadowMediaPlayer.MediaInfo(0, 0));
        // Every new player starts on NO_SONG, so its duration reads 0 until the app sets a real
        // song.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(NO_SONG));
    }

    /**
     * A data source name that no song uses.
     */
    private static final DataSource NO_SONG = DataSource.toDataSource("no song");

    /** The view of row i, once the list is laid out as on a screen. */
    public static View row(RecyclerView list, int i) {
        // Measures and lays out the whole window at 1080 by 1920 exactly, which makes the
        // RecyclerView bind its rows. Asking for a row that was not laid out gives null here and a
        // NullPointerException.
        View window = list.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Writes silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 417 bytes, 26.1 ms each) for
     * about seconds, so that the file is a real MP3 the cutter can read.
     */
    public static File writeMp3(File file, double seconds) throws IOException {
        // Creates the album folder; the result is not checked.
        file.getParentFile().mkdirs();
        // One frame: the four header bytes below, with zeros after them.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x44;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 44100 samples a second over 1152 samples a frame. For 3 s: round(114.84) = 115
            // frames, and 115 × 417 = 47955 bytes.
            for (int i = 0; i < Math.round(seconds * 44100 / 1152); i++) {
                out.write(frame);
            }
        }
        return file;
    }

    /**
     * A song in folder (under external storage, named after its album) that the media store, the
     * player and the metadata reader all know.
     */
    public static String addSong(String album, long albumId, String title, String artist, int durationMs) throws IOException {
        // Divides by 1000.0, so 3500 ms gives 3.5 s and not 3.
        File file = writeMp3(new File(Environment.getExternalStorageDirectory(), album + "/" + title + ".mp3"), durationMs / 1000.0);
        String path = file.getAbsolutePath();
        // The same duration goes to the player shadow under the path and to the metadata shadow
        // under the file Uri, so both report it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app(), Uri.fromFile(file)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        // The store row takes its path, display name and size from the file actually written, with
        // IS_MUSIC set to 1.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.ALBUM_ID, albumId);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return path;
    }

    /** Three songs of two albums, as the start command and the tests feed the media store. */
    public static void addThreeSongs() throws IOException {
        // Inserted in the order Bravo, Alpha, Charlie.
        addSong("Hits", 1, "Bravo", "Ann", 3000);
        addSong("Hits", 1, "Alpha", "Ann", 4000);
        addSong("Oldies", 2, "Charlie", "Bob", 5000);
    }

    /** From the launcher: the splash screen, and 5 s later the main screen it opens. */
    public static App4life_MainActivity2 startApp() {
        // Granted before the splash is built, so its permission checks find them already granted.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        Activity splash = Robolectric.buildActivity(App4life_Splash_activity.class).setup().get();
        // The splash starts the main screen after 5 s; open then builds it from that intent.
        idle(5000);
        return open(splash, App4life_MainActivity2.class);
    }

    /** The screen that from started last, built from the intent it started. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity uses up the intent, so calling open twice for one start fails the
        // second time. A missing intent or a different class raises AssertionError.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        // setup runs create, start, postCreate, resume and visible on the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Filled by reset, read by runService: the controller whose binder was registered for binding.
     */
    private static final Map<Class<?>, ServiceController<?>> SERVICES = new HashMap<>();

    /**
     * The service that the app started last, created and started as Android would. Its binder
     * was registered in reset(), so the app's own bindService hands it to the screen.
     */
    @SuppressWarnings("unchecked")
    public static <S extends Service> S runService(Class<S> service) {
        // The screens start the service and then bind it; Robolectric lists both.
        for (int call = 0; call < 2; call++) {
            // Both recorded intents must name this service; any other service or a missing intent
            // fails the test.
            Intent intent = shadowOf(app()).getNextStartedService();
            if (intent == null || !service.getName().equals(intent.getComponent().getClassName())) {
                throw new AssertionError("expected " + service.getSimpleName() + " to start, got " + intent);
            }
        }
        // create followed by startCommand with flags 0 and start id 1; idle(10) then runs what the
        // service posted.
        S started = ((ServiceController<S>) SERVICES.get(service)).create().startCommand(0, 1).get();
        idle(10);
        return started;
    }

    /**
     * Sends command ("onPlay", "onPause", "onNext", "onPrevious") to a media session as the system
     * does for a controller outside the app, through the session's callback stub: Robolectric's
     * controllers reach no session.
     */
    public static void sessionCommand(MediaSessionCompat session, String command) {
        // Reads the framework session's callback stub and calls the named method with the system
        // UI package name and 0 for the two int arguments.
        Object stub = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
        ReflectionHelpers.callInstanceMethod(stub, command, ClassParameter.from(String.class, "com.android.systemui"),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        idle(10);
    }

    /** Delivers a notification button's intent to the running service, as its PendingIntent does. */
    public static void pressNotification(Service service, String action) {
        // Start id 2 keeps this call apart from the first start in runService.
        Intent intent = new Intent(service, service.getClass()).setAction(action);
        service.onStartCommand(intent, 0, 2);
        idle(10);
    }

    /**
     * Lets the session's own controller reach the session, as the system's session service does
     * on a device: its play, pause, stop, next and previous go to the session's callback, which
     * runs on the main looper.
     */
    public static void connectController(MediaSessionCompat session) {
        // Reaches the framework controller inside the compat controller through mImpl and
        // mControllerFwk, then replaces its session binder with a proxy.
        Object controller = ReflectionHelpers.getField(ReflectionHelpers.getField(session.getController(), "mImpl"), "mControllerFwk");
        Object binder = ReflectionHelpers.getField(controller, "mSessionBinder");
        Object stub = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
        Class<?> type = ReflectionHelpers.loadClass(controller.getClass().getClassLoader(), "android.media.session.ISessionController");
        ReflectionHelpers.setField(controller, "mSessionBinder", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Every call other than the five commands goes to the original binder.
            if (!Arrays.asList("play", "pause", "stop", "next", "previous").contains(method.getName())) {
                return method.invoke(binder, args);
            }
            // "play" becomes "onPlay" and "previous" becomes "onPrevious", the stub's method
            // names.
            String command = "on" + Character.toUpperCase(method.getName().charAt(0)) + method.getName().substring(1);
            return ReflectionHelpers.callInstanceMethod(stub, command, ClassParameter.from(String.class, "com.android.systemui"),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        }));
    }
}
